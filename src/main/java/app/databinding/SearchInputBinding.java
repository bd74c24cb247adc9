/*
 * Holds a search screen: back and clear buttons, a results RecyclerView, two ConstraintLayouts for
 * the bar and input area, and the text field. A SearchModel and a SearchController are assigned
 * after construction.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import searchinput.SearchController;
import searchinput.SearchModel;

public abstract class SearchInputBinding extends ViewDataBinding {
    public SearchModel viewModel;
    public SearchController presenter;
    public final ImageView backButton;
    public final ImageView clearButton;
    public final RecyclerView resultsList;
    public final ConstraintLayout searchBar;
    public final ConstraintLayout inputLayout;
    public final AppCompatEditText searchInput;

    /**
     * Views are taken back button, clear button, results list, search bar, input layout, text
     * field. The two ImageViews and the two ConstraintLayouts share types, so a swap is not
     * caught.
     */
    public SearchInputBinding(Object obj, View view, ImageView imageView, ImageView clearButton, RecyclerView recyclerView, ConstraintLayout constraintLayout, ConstraintLayout inputLayout, AppCompatEditText appCompatEditText) {
        super(2, view, obj);
        this.backButton = imageView;
        this.clearButton = clearButton;
        this.resultsList = recyclerView;
        this.searchBar = constraintLayout;
        this.inputLayout = inputLayout;
        this.searchInput = appCompatEditText;
    }
}
