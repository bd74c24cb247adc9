/*
 * Holds a KonfettiView and the KonfettiController for it. The constructor stores the view and
 * leaves the controller null until it is assigned.
 */
package app.databinding;

import android.view.View;

import app.base.KonfettiController;
import nl.dionsegijn.konfetti.xml.KonfettiView;

public abstract class KonfettiBinding extends androidx.databinding.ViewDataBinding {

    public KonfettiController konfettiController;
    public final KonfettiView konfettiView;
    public KonfettiBinding(Object _bindingComponent, View _root,  KonfettiView konfettiView) {
        super(0, _root, _bindingComponent);
        this.konfettiView = konfettiView;
    }
}
