package app.norrotro;

import descriptors.PackageFragmentProvider;

import app.dao.FilmDao;
import app.dispatch.DispatchFunction;
import app.functional.EventAction;

import collections.EmptyLists;

import javaclasses.FqNameKey;

import defaults.Clock2;

import runtime.Checks;
import runtime.ResultUtils;

import javapackages.PackageFragment;

import storage.MemoizedCache;
import storage.StorageManager;

import unsigned.DefaultProvider;

import names.FqName;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Hands out one package fragment per FqName through a MemoizedCache.
 */
public final class NorroTroPackageFragmentProvider implements PackageFragmentProvider {
   public final FilmDao context;
   public final MemoizedCache cache;

   public NorroTroPackageFragmentProvider(Components components) {
      this.context = new FilmDao(components, Clock2.DEFAULT, new DefaultProvider());
      StorageManager storageManager = (StorageManager)this.context.getSettings();
      // Throws NullPointerException here if getSettings() returns null.
      storageManager.getClass();
      // Concurrent map with initial capacity 3, load factor 1.0 and concurrency level 2.
      this.cache = new MemoizedCache(storageManager, new ConcurrentHashMap<>(3, 1.0F, 2));
   }

   @Override
   public final void addPackageFragments(FqName fqName, ArrayList packageFragments) {
      Checks.checkParameterNotNull(fqName, "fqName");
      // Appends the single fragment for fqName to the caller's list.
      ResultUtils.addAll(packageFragments, this.getOrCreatePackageFragment(fqName));
   }

   @Override
   public final boolean hasPackage(FqName fqName) {
      Checks.checkParameterNotNull(fqName, "fqName");
      ((Components)this.context.db).moduleDeps.getClass();
      new FqNameKey(fqName);
      // Answers false for every fqName.
      return false;
   }

   @Override
   public final List getPackageFragments(FqName fqName) {
      Checks.checkParameterNotNull(fqName, "fqName");
      return Checks.listOf(this.getOrCreatePackageFragment(fqName));
   }

   public final PackageFragment getOrCreatePackageFragment(FqName fqName) {
      ((Components)this.context.db).moduleDeps.getClass();
      // moduleDeps is dereferenced before fqName is checked, so a null moduleDeps fails first.
      Checks.checkParameterNotNull(fqName, "fqName");
      FqNameKey fqNameKey = new FqNameKey(fqName);
      DispatchFunction factory = new DispatchFunction(13, this, fqNameKey);
      // The lookup is keyed by fqName itself; the factory is given the FqNameKey.
      return (PackageFragment)this.cache.getOrCompute(fqName, factory);
   }

   @Override
   public final Collection getSubpackages(FqName fqName, EventAction nameFilter) {
      Checks.checkParameterNotNull(fqName, "fqName");
      Checks.checkParameterNotNull(nameFilter, "nameFilter");
      List subpackages = (List)this.getOrCreatePackageFragment(fqName).fragments.invoke();
      // A null fragments list becomes EMPTY_LIST, so callers never receive null.
      return (Collection)(subpackages == null ? EmptyLists.EMPTY_LIST : subpackages);
   }

   @Override
   public final String toString() {
      return "NorroTroPackageFragmentProvider of module " + ((Components)this.context.db).module;
   }
}
