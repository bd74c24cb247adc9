package app.types2;

import java.util.Collection;
import java.util.List;
import java.util.Set;

import app.declarations.TypeDefinition;
import app.typechecker.TypeApproximation;
import app.typechecker.TypeSubstitutor;
import app.types.Audio;
import app.types.Data;
import app.types.EventFilter;
import app.types.Handler2;
import app.types.TypeArgument;
import app.types.TypeProjection;
import app.types.TypeVariable;

/**
 * One concept often appears in variants named by their parameter type. For example, argumentOf
 * takes a TypeMarker, argumentOfTask a TaskQueue and typeArgumentAt a Controller. Pick the variant
 * whose parameter matches the value you hold.
 */
public interface TypeSystemContext {
    Set collectSupertypes(TypeMarker type);

    Handler2 typeConstructorInfo(TypeConstructorMarker constructor);

    List parametersOf(TaskQueue typeConstructor);

    TypeSubstitutor substitutionOf(TypeMarker type);

    boolean isTypeArgumentStar(TypeArgument type);

    boolean isFinalClass(ClassLikeType type);

    boolean isCapturedProjection(TypeProjection type);

    boolean isNothingType(ContentDao2 type);

    boolean isNullableType(ContentDao2 type);

    boolean isStubType(ContentDao2 type);

    void markAsChecked(TypeMarker type);

    Collection supertypesOf(ContentDao2 contentDao2);

    /**
     * The index is passed through as given. This interface fixes no range or failure behaviour for
     * it.
     */
    TypeArgument typeArgumentAt(Controller typeProjection, int index);

    /**
     * This takes a plain java.util.ArrayList, so a TypeList, being an ArrayList subclass, can be
     * passed directly.
     */
    TypeProjection createCapturedProjection(java.util.ArrayList arrayList);

    boolean isIntersectionType(TypeMarker type);

    TypeArgument argumentFromDefinition(TypeDefinition declaration);

    boolean isDenotable(TypeMarker type);

    int argumentCount(Controller typeArguments);

    boolean isError(ContentDao2 type);

    TypeProjection projectionOf(TypeArgument type);

    Handler2 getHandlerOf(TaskQueue task);

    Handler2 createHandler(TypeMarker type, ConstraintKind position);

    Variance varianceOf(TypeArgument type);

    boolean isSealed(TaskQueue type);

    TypeMarker lowerBoundIfFlexible(TypeMarker type);

    Handler2 constructorHandler(TypeConstructorMarker constructor);

    Handler2 handlerFor(TypeMarker type, boolean forTest);

    void resetBounds(TypeMarker type);

    boolean isMarkedNullable(TypeMarker type);

    void attachType(TypeMarker type, ContentDao2 relation);

    Audio audioOf(TaskQueue type);

    TypeArgument argumentOf(TypeMarker type, int index);

    boolean isPrimitive(ClassLikeType type);

    TaskQueue unwrapTask(TaskQueue type);

    /**
     * The supertype comes first and the subtype second. Swapping the arguments asks the reverse
     * question without any compile error.
     */
    boolean isSubtype(TypeCheckResult supertype, ContentDao2 subtype);

    TypeCheckResult checkResultAt(ContentDao2 type, int position);

    boolean isSameType(ContentDao2 a, ContentDao2 b);

    boolean areEqual(TypeMarker a, TypeMarker b);

    boolean isTypeVariable(ContentDao2 type);

    Handler2 handlerOfTask(TaskQueue type);

    boolean isInline(TypeMarker type);

    TypeProjection projectionFromClass(ClassLikeType type);

    TypeVariable variableOf(TaskQueue type);

    ConstraintKind constraintKindOf(ClassLikeType type);

    boolean isTypeParameter(TypeMarker type);

    TypeProjection projectionOfTask(TaskQueue type);

    boolean isTaskCompleted(TaskQueue type);

    /**
     * The result is a Controller, the interface TypeList implements, which argumentCount and
     * typeArgumentAt accept.
     */
    Controller controllerOf(TypeMarker type);

    EventFilter eventFilterOf(TaskQueue task);

    int countOf(TaskQueue eventFilter);

    boolean isAnnotated(ContentDao2 type);

    List argumentsOf(ContentDao2 type);

    boolean isDone(TaskQueue type);

    Data dataOf(TypeMarker type);

    ClassLikeType asClassLike(TypeMarker type);

    TypeArgument argumentOfTask(TaskQueue type, int position);

    Variance varianceOfCheck(TypeCheckResult source);

    int depthOf(ContentDao2 type);

    Handler2 handlerOfSimple(SimpleTypeMarker type);

    boolean isStar(ContentDao2 type);

    void resetTask(TaskQueue type);

    Handler2 createTaskHandler(TaskQueue type);

    TypeVariable variableOfType(TypeMarker type);

    TypeApproximation approximationOf(ClassLikeType source);

    boolean isLocked(TaskQueue type);
}
