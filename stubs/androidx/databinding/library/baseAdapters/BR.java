// Stand-in for androidx.databinding.library.baseAdapters.BR (the data-binding runtime is not
// served): the property id that stands for every property.
package androidx.databinding.library.baseAdapters;

public class BR {
    public static final int _all = 0;
}
