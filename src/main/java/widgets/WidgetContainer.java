/*
 * Extends the widget record with a child list, minimum sizes, an optimization level and a rebuild
 * flag. The flag starts set, and layout() only clears it, leaving every child where it is.
 */
package widgets;

import java.util.ArrayList;

/** A widget that holds others and lays them out. */
public class WidgetContainer extends LayoutWidget {
    public final ArrayList<LayoutWidget> children = new ArrayList<>();
    public final DependencyGraph dependencyGraph = new DependencyGraph();
    public int minWidth;
    public int minHeight;
    public int optimizationLevel;

    /** Lays the children out; this plain container leaves their places as they are. */
    public void layout() {
        dependencyGraph.needsRebuild = false;
    }

    /** Whether the container's dependency graph must be built anew before the next layout. */
    public static final class DependencyGraph {
        public boolean needsRebuild = true;
    }
}
