/*
 * Declares, without implementing, queries and operations over the type-marker interfaces. The
 * methods are mostly is-predicates and lookups that return other markers. Four methods return void
 * and act on the marker they are given: markAsChecked, resetBounds, attachType and resetTask.
 * TypeMarker, ClassLikeType and SimpleTypeMarker all extend KotlinTypeMarker, so any of them can
 * be passed where a KotlinTypeMarker is expected, but not the other way round.
 */
package app.types2;

import java.util.Collection;
import java.util.List;
import java.util.Set;
import kotlin.reflect.jvm.internal.impl.types.model.CapturedTypeConstructorMarker;
import kotlin.reflect.jvm.internal.impl.types.model.CapturedTypeMarker;
import kotlin.reflect.jvm.internal.impl.types.model.DefinitelyNotNullTypeMarker;
import kotlin.reflect.jvm.internal.impl.types.model.DynamicTypeMarker;
import kotlin.reflect.jvm.internal.impl.types.model.FlexibleTypeMarker;
import kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker;
import kotlin.reflect.jvm.internal.impl.types.model.RigidTypeMarker;
import kotlin.reflect.jvm.internal.impl.types.model.TypeArgumentListMarker;
import kotlin.reflect.jvm.internal.impl.types.model.TypeArgumentMarker;
import kotlin.reflect.jvm.internal.impl.types.model.TypeParameterMarker;
import kotlin.reflect.jvm.internal.impl.types.model.TypeSubstitutorMarker;
import kotlin.reflect.jvm.internal.impl.types.model.TypeVariableTypeConstructorMarker;

/**
 * One concept often appears in variants named by their parameter type. For example, argumentOf
 * takes a TypeMarker, argumentOfTask a KotlinTypeMarker and typeArgumentAt a TypeArgumentListMarker. Pick the variant
 * whose parameter matches the value you hold.
 */
public interface TypeSystemContext {
    /**
     * Returns a raw Set with no declared element type, so callers must cast its elements.
     */
    Set collectSupertypes(TypeMarker type);

    RigidTypeMarker typeConstructorInfo(TypeConstructorMarker constructor);

    /**
     * Takes a KotlinTypeMarker, so a TypeMarker or TypeConstructorMarker can be passed directly.
     * It returns a raw List.
     */
    List parametersOf(KotlinTypeMarker typeConstructor);

    TypeSubstitutorMarker substitutionOf(TypeMarker type);

    boolean isTypeArgumentStar(TypeArgumentMarker type);

    boolean isFinalClass(ClassLikeType type);

    boolean isCapturedProjection(CapturedTypeMarker type);

    boolean isNothingType(KotlinTypeMarker type);

    boolean isNullableType(KotlinTypeMarker type);

    boolean isStubType(KotlinTypeMarker type);

    void markAsChecked(TypeMarker type);

    /**
     * Returns a raw Collection with no declared element type.
     */
    Collection supertypesOf(KotlinTypeMarker contentDao2);

    TypeArgumentMarker typeArgumentAt(TypeArgumentListMarker typeProjection, int index);

    /**
     * Takes a concrete java.util.ArrayList, so a TypeList, which extends ArrayList, can be passed
     * here.
     */
    CapturedTypeMarker createCapturedProjection(java.util.ArrayList arrayList);

    boolean isIntersectionType(TypeMarker type);

    TypeArgumentMarker argumentFromDefinition(TypeParameterMarker declaration);

    boolean isDenotable(TypeMarker type);

    int argumentCount(TypeArgumentListMarker typeArguments);

    boolean isError(KotlinTypeMarker type);

    CapturedTypeMarker projectionOf(TypeArgumentMarker type);

    RigidTypeMarker getHandlerOf(KotlinTypeMarker task);

    /**
     * position is one of the three ConstraintKind constants.
     */
    RigidTypeMarker createHandler(TypeMarker type, ConstraintKind position);

    /**
     * Returns this package's Variance enum (IN, OUT, INV). This is a different type from the
     * kotlin.reflect Variance that VarianceMappings switches on.
     */
    Variance varianceOf(TypeArgumentMarker type);

    boolean isSealed(KotlinTypeMarker type);

    TypeMarker lowerBoundIfFlexible(TypeMarker type);

    RigidTypeMarker constructorHandler(TypeConstructorMarker constructor);

    /**
     * The boolean is passed through unchecked, and this interface gives it no defined meaning.
     */
    RigidTypeMarker handlerFor(TypeMarker type, boolean forTest);

    void resetBounds(TypeMarker type);

    boolean isMarkedNullable(TypeMarker type);

    void attachType(TypeMarker type, KotlinTypeMarker relation);

    FlexibleTypeMarker audioOf(KotlinTypeMarker type);

    TypeArgumentMarker argumentOf(TypeMarker type, int index);

    boolean isPrimitive(ClassLikeType type);

    KotlinTypeMarker unwrapTask(KotlinTypeMarker type);

    /**
     * The order is supertype then subtype, and the first argument must be a TypeParameterMarker.
     */
    boolean isSubtype(TypeParameterMarker supertype, KotlinTypeMarker subtype);

    TypeParameterMarker checkResultAt(KotlinTypeMarker type, int position);

    /**
     * isSameType takes any two KotlinTypeMarkers, while areEqual below accepts only TypeMarkers.
     */
    boolean isSameType(KotlinTypeMarker a, KotlinTypeMarker b);

    boolean areEqual(TypeMarker a, TypeMarker b);

    boolean isTypeVariable(KotlinTypeMarker type);

    /**
     * getHandlerOf, handlerOfTask, createTaskHandler, constructorHandler and typeConstructorInfo
     * all return RigidTypeMarker. They differ by the parameter type they accept.
     */
    RigidTypeMarker handlerOfTask(KotlinTypeMarker type);

    boolean isInline(TypeMarker type);

    CapturedTypeMarker projectionFromClass(ClassLikeType type);

    TypeVariableTypeConstructorMarker variableOf(KotlinTypeMarker type);

    ConstraintKind constraintKindOf(ClassLikeType type);

    boolean isTypeParameter(TypeMarker type);

    CapturedTypeMarker projectionOfTask(KotlinTypeMarker type);

    boolean isTaskCompleted(KotlinTypeMarker type);

    /**
     * The result is a TypeArgumentListMarker, the interface TypeList implements, which argumentCount and
     * typeArgumentAt accept.
     */
    TypeArgumentListMarker controllerOf(TypeMarker type);

    DynamicTypeMarker eventFilterOf(KotlinTypeMarker task);

    int countOf(KotlinTypeMarker eventFilter);

    boolean isAnnotated(KotlinTypeMarker type);

    List argumentsOf(KotlinTypeMarker type);

    boolean isDone(KotlinTypeMarker type);

    DefinitelyNotNullTypeMarker dataOf(TypeMarker type);

    ClassLikeType asClassLike(TypeMarker type);

    TypeArgumentMarker argumentOfTask(KotlinTypeMarker type, int position);

    /**
     * Takes a TypeParameterMarker, whereas varianceOf takes a TypeArgumentMarker. Both return the
     * same Variance enum.
     */
    Variance varianceOfCheck(TypeParameterMarker source);

    int depthOf(KotlinTypeMarker type);

    /**
     * This is the only method here that takes a SimpleTypeMarker.
     */
    RigidTypeMarker handlerOfSimple(SimpleTypeMarker type);

    boolean isStar(KotlinTypeMarker type);

    void resetTask(KotlinTypeMarker type);

    RigidTypeMarker createTaskHandler(KotlinTypeMarker type);

    TypeVariableTypeConstructorMarker variableOfType(TypeMarker type);

    /**
     * Returns a CapturedTypeConstructorMarker. The other capture methods return
     * CapturedTypeMarker.
     */
    CapturedTypeConstructorMarker approximationOf(ClassLikeType source);

    boolean isLocked(KotlinTypeMarker type);
}
