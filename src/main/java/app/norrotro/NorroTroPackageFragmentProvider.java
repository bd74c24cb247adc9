/*
 * Supplies package fragments for a module by creating a LazyJavaPackageFragment for each package
 * name and keeping it in a memoizing cache backed by a concurrent map. The constructor builds a
 * FilmDao context from the resolver components, an empty type-parameter resolver and a lazy
 * holding null, and takes the cache's storage manager from that context. collectPackageFragments,
 * getPackageFragments and getSubPackagesOf all go through getOrCreatePackageFragment and its
 * cache. isEmpty always returns false.
 */
package app.norrotro;

import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentProviderOptimized;
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaPackage;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.JavaResolverComponents;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.TypeParameterResolver;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaPackageFragment;
import kotlin.reflect.jvm.internal.impl.name.FqName;
import kotlin.reflect.jvm.internal.impl.storage.StorageManager;
import kotlin.reflect.jvm.internal.impl.utils.CollectionsKt;

import app.dao.FilmDao;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext;

import kotlin.LazyKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import storage.MemoizedCache;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class NorroTroPackageFragmentProvider implements PackageFragmentProviderOptimized {
   public final FilmDao context;
   public final MemoizedCache cache;

   public NorroTroPackageFragmentProvider(JavaResolverComponents components) {
      this.context = new FilmDao(components, TypeParameterResolver.EMPTY.INSTANCE, LazyKt.lazyOf(null));
      StorageManager storageManager = (StorageManager)this.context.getSettings();
      // Calling getClass() makes a null storage manager throw before the cache is built.
      storageManager.getClass();
      // The map starts with capacity 3, uses load factor 1.0 and has concurrency level 2, so it is
      // sized for a few entries and a couple of concurrent writers.
      this.cache = new MemoizedCache(storageManager, new ConcurrentHashMap<>(3, 1.0F, 2));
   }

   @Override
   public final void collectPackageFragments(FqName fqName, Collection packageFragments) {
      Intrinsics.checkNotNullParameter(fqName, "fqName");
      // addIfNotNull leaves the collection unchanged when no fragment is returned.
      CollectionsKt.addIfNotNull(packageFragments, this.getOrCreatePackageFragment(fqName));
   }

   @Override
   public final boolean isEmpty(FqName fqName) {
      Intrinsics.checkNotNullParameter(fqName, "fqName");
      ((JavaResolverComponents)this.context.db).getFinder().getClass();
      new ReflectJavaPackage(fqName);
      // Every package is reported as possibly non-empty. The finder is still dereferenced first,
      // so a null finder throws.
      return false;
   }

   @Override
   public final List getPackageFragments(FqName fqName) {
      Intrinsics.checkNotNullParameter(fqName, "fqName");
      // The result always holds exactly one element, the fragment for this name.
      return kotlin.collections.CollectionsKt.listOf(this.getOrCreatePackageFragment(fqName));
   }

   public final LazyJavaPackageFragment getOrCreatePackageFragment(FqName fqName) {
      ((JavaResolverComponents)this.context.db).getFinder().getClass();
      // The finder is dereferenced before fqName is checked, so a null finder fails first.
      Intrinsics.checkNotNullParameter(fqName, "fqName");
      ReflectJavaPackage fqNameKey = new ReflectJavaPackage(fqName);
      // The factory builds a fresh resolver context from the context's components, type-parameter
      // resolver and lazy value, and pairs it with the package wrapper.
      Function0 factory = () -> new LazyJavaPackageFragment(new LazyJavaResolverContext((JavaResolverComponents)this.context.db, (TypeParameterResolver)this.context.insertAdapter, (kotlin.Lazy)this.context.updateAdapter), fqNameKey);
      // The lookup is keyed by fqName itself; the factory is given the package.
      return (LazyJavaPackageFragment)this.cache.getOrCompute(fqName, factory);
   }

   @Override
   public final Collection getSubPackagesOf(FqName fqName, Function1 nameFilter) {
      Intrinsics.checkNotNullParameter(fqName, "fqName");
      Intrinsics.checkNotNullParameter(nameFilter, "nameFilter");
      List subpackages = this.getOrCreatePackageFragment(fqName).getSubPackageFqNames$descriptors_jvm();
      // A null list becomes the empty list, so callers never receive null.
      return (Collection)(subpackages == null ? kotlin.collections.CollectionsKt.emptyList() : subpackages);
   }

   @Override
   public final String toString() {
      return "NorroTroPackageFragmentProvider of module " + ((JavaResolverComponents)this.context.db).getModule();
   }
}
