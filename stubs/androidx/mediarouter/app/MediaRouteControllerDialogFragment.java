// Stand-in for androidx.mediarouter's route controller dialog (androidx.mediarouter is not
// served): a plain dialog for the selected route.
package androidx.mediarouter.app;

import androidx.fragment.app.DialogFragment;

/**
 * It shows an empty dialog with no route controls.
 */
public class MediaRouteControllerDialogFragment extends DialogFragment {
}
