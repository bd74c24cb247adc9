package app.types2;

import kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker;

/**
 * This marker has no members. As a KotlinTypeMarker subtype it is accepted wherever TypeSystemContext
 * asks for a KotlinTypeMarker.
 */
public interface TypeMarker extends KotlinTypeMarker {
}
