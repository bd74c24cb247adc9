/*
 * Models a package fragment whose contents are deserialized from a protobuf package message and
 * that is marked as a built-ins fragment. Everything except its text form comes from the
 * deserialized-fragment superclass.
 */
package app.resource;

import kotlin.reflect.jvm.internal.impl.builtins.BuiltInsPackageFragment;

import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor;

import kotlin.reflect.jvm.internal.impl.serialization.deserialization.DeserializedPackageFragmentImpl;

import kotlin.reflect.jvm.internal.impl.storage.StorageManager;

import app.metadata2.MetadataVersion;

import kotlin.reflect.jvm.internal.impl.name.FqName;

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;

import kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils;

public final class BuiltinsPackageFragment extends DeserializedPackageFragmentImpl implements BuiltInsPackageFragment {
    public BuiltinsPackageFragment(FqName fqName, StorageManager listener, ModuleDescriptor module, ProtoBuf.PackageFragment proto, MetadataVersion metadataVersion) {
        super(fqName, listener, module, proto, metadataVersion, null);
    }

    @Override
    public final String toString() {
        // Shows the fully qualified name and the module found by walking up from this fragment, so
        // fragments with the same name in different modules can be told apart in logs.
        return "builtins package fragment for " + getFqName() + " from " + DescriptorUtils.getContainingModule(this);
    }
}
