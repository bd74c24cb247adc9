/*
 * Holds a method's resolved signature: return type, optional receiver type, value and type
 * parameters, a flag and a list of errors. It compares, hashes and prints by all six fields, in
 * the way a Kotlin data class does. Instances built here always have a null receiverType and
 * hasStableParameterNames set to false.
 */
package signature;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;

public final class MethodSignatureData {
    public final KotlinType returnType;
    public final KotlinType receiverType;
    public final List valueParameters;
    public final List typeParameters;
    public final boolean hasStableParameterNames;
    public final List errors;

    /**
     * Only valueParameters is checked for null. returnType, typeParameters and errors must also be
     * non-null, because hashCode calls their hashCode directly.
     */
    public MethodSignatureData(List valueParameters, ArrayList typeParameters, List errors, KotlinType returnType) {
        Intrinsics.checkNotNullParameter(valueParameters, "valueParameters");
        this.returnType = returnType;
        this.receiverType = null;
        this.valueParameters = valueParameters;
        this.typeParameters = typeParameters;
        this.hasStableParameterNames = false;
        this.errors = errors;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in order as h = (h + field) * 31. A null receiverType counts as 0 and
        // the flag as 1 or 0. For example, a return-type hash of 2, a null receiver and a
        // value-parameter hash of 3 give ((2*31 + 0)*31 + 3)*31 = 59675 before the type parameters
        // are added.
        int hashCode = this.returnType.hashCode() * 31;
        KotlinType receiverType = this.receiverType;
        int hashCode2 = receiverType == null ? 0 : receiverType.hashCode();
        int result = ((hashCode2 + hashCode) * 31 + this.valueParameters.hashCode()) * 31;
        result = (result + this.typeParameters.hashCode()) * 31;
        // errors is added last, without a trailing multiply by 31.
        return this.errors.hashCode() + (((this.hasStableParameterNames ? 1 : 0) + result) * 31);
    }

    @Override
    public final String toString() {
        // Prints in the form MethodSignatureData(field=value, ...), listing fields in declaration
        // order.
        StringBuilder sb = new StringBuilder("MethodSignatureData(returnType=");
        sb.append(this.returnType);
        sb.append(", receiverType=");
        sb.append(this.receiverType);
        sb.append(", valueParameters=");
        sb.append(this.valueParameters);
        sb.append(", typeParameters=");
        sb.append(this.typeParameters);
        sb.append(", hasStableParameterNames=");
        sb.append(this.hasStableParameterNames);
        sb.append(", errors=");
        sb.append(this.errors);
        sb.append(')');
        return sb.toString();
    }

    @Override
    public final boolean equals(Object obj) {
        // The same instance is equal at once. Otherwise fields are compared in order and the first
        // mismatch returns false. Intrinsics.areEqual treats two nulls as equal, so two null
        // receiverTypes match.
        if (this != obj) {
            if (!(obj instanceof MethodSignatureData)) {
                return false;
            }
            MethodSignatureData methodSignatureData = (MethodSignatureData) obj;
            if (!Intrinsics.areEqual(this.returnType, methodSignatureData.returnType)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.receiverType, methodSignatureData.receiverType)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.valueParameters, methodSignatureData.valueParameters)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.typeParameters, methodSignatureData.typeParameters)) {
                return false;
            }
            if (this.hasStableParameterNames != methodSignatureData.hasStableParameterNames) {
                return false;
            }
            return Intrinsics.areEqual(this.errors, methodSignatureData.errors);
        }
        return true;
    }
}
