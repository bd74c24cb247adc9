package app.types2;

import kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker;

/**
 * This marker has no members. As a KotlinTypeMarker it also fits KotlinTypeMarker parameters, such as
 * parametersOf.
 */
public interface TypeConstructorMarker extends KotlinTypeMarker {
}
