/*
 * Pairs a work spec id with the id of a prerequisite it depends on; the constructor takes
 * workSpecId first, the reverse of the field order.
 */
package app.tracking3;

public final class Dependency {

    public final String prerequisiteId;

    public final String workSpecId;

    public Dependency(String workSpecId, String prerequisiteId) {
        this.workSpecId = workSpecId;
        this.prerequisiteId = prerequisiteId;
    }
}
