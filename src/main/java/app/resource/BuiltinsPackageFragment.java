package app.resource;

import builtins.BuiltinsFragment;

import descriptors.ModuleDescriptor;

import deserialization.Data;

import events.Listener;

import app.metadata2.MetadataVersion;

import names.FqName;

import proto.PackageFragmentProto;

import utils.DescriptorUtils;

/**
 * Package fragment for built-in declarations. All state is held by Data, which receives every
 * constructor argument unchanged.
 */
public final class BuiltinsPackageFragment extends Data implements BuiltinsFragment {
    public BuiltinsPackageFragment(FqName fqName, Listener listener, ModuleDescriptor module, PackageFragmentProto proto, MetadataVersion metadataVersion) {
        super(fqName, listener, module, proto, metadataVersion);
    }

    @Override
    public final String toString() {
        // Shows the fragment's package name and the module that DescriptorUtils resolves it to.
        return "builtins package fragment for " + this.fqName + " from " + DescriptorUtils.getModule(this);
    }
}
