package signature;

import java.util.ArrayList;
import java.util.List;

import support.KotlinRuntime;

import types.KotlinType;

/**
 * Value holder for a method signature. equals and hashCode both cover all six fields, so two
 * instances are equal only when every field matches.
 */
public final class MethodSignatureData {
    public final KotlinType returnType;
    public final KotlinType receiverType;
    public final List valueParameters;
    public final List typeParameters;
    public final boolean hasStableParameterNames;
    public final List errors;

    /**
     * This constructor always leaves receiverType null and hasStableParameterNames false. Only
     * valueParameters is null-checked, but hashCode dereferences returnType and errors, so both
     * must also be non-null.
     */
    public MethodSignatureData(List valueParameters, ArrayList typeParameters, List errors, KotlinType returnType) {
        KotlinRuntime.checkNotNullParameter(valueParameters, "valueParameters");
        this.returnType = returnType;
        this.receiverType = null;
        this.valueParameters = valueParameters;
        this.typeParameters = typeParameters;
        this.hasStableParameterNames = false;
        this.errors = errors;
    }

    @Override
    public final int hashCode() {
        // Fields are folded in the same order equals compares them, multiplying by 31 between
        // steps.
        int hashCode = this.returnType.hashCode() * 31;
        KotlinType receiverType = this.receiverType;
        // A null receiverType contributes 0, matching equals, where two null receivers compare
        // equal.
        int hashCode2 = receiverType == null ? 0 : receiverType.hashCode();
        return this.errors.hashCode() + (((this.hasStableParameterNames ? 1 : 0) + com.google.common.base.a.g(this.typeParameters, com.google.common.base.a.g(this.valueParameters, (hashCode2 + hashCode) * 31, 31), 31)) * 31);
    }

    @Override
    public final String toString() {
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
        return com.google.common.base.a.r(sb, this.errors, ')');
    }

    @Override
    public final boolean equals(Object obj) {
        // The same instance is equal without any field checks.
        if (this != obj) {
            if (!(obj instanceof MethodSignatureData)) {
                return false;
            }
            MethodSignatureData methodSignatureData = (MethodSignatureData) obj;
            if (!KotlinRuntime.areEqual(this.returnType, methodSignatureData.returnType)) {
                return false;
            }
            if (!KotlinRuntime.areEqual(this.receiverType, methodSignatureData.receiverType)) {
                return false;
            }
            if (!KotlinRuntime.areEqual(this.valueParameters, methodSignatureData.valueParameters)) {
                return false;
            }
            if (!KotlinRuntime.areEqual(this.typeParameters, methodSignatureData.typeParameters)) {
                return false;
            }
            if (this.hasStableParameterNames != methodSignatureData.hasStableParameterNames) {
                return false;
            }
            return KotlinRuntime.areEqual(this.errors, methodSignatureData.errors);
        }
        return true;
    }
}
