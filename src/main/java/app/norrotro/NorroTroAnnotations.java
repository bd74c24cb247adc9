/*
 * Exposes the annotations of one owner as annotation descriptors. Each Java annotation is
 * converted through a memoized function created from the context's storage, so repeated lookups of
 * the same annotation go through that cache. Both findAnnotation and iteration also draw on
 * AnnotationResolver, which builds a descriptor from the owner and the context. isEmpty looks only
 * at the owner's raw annotation list.
 */
package app.norrotro;

import annotationmodel.Annotations;
import annotationmodel.AnnotationDescriptor;

import app.dao.FilmDao;

import javamodel.AnnotationOwner;
import javamodel.JavaAnnotation;

import names.FqName;
import names.FqNameUnsafe;

import annotations.AnnotationResolver;

import storage.MemoizedFunction;
import storage.Storage;
import storage.StorageManager;

import lambdas.Data;

import builtins.StandardNames;

import collections.ListUtils;

import runtime.Checks;
import runtime.ResultUtils;

import app.dispatch.PipelineLambda;
import app.ui.dispatch.ConcatSequence;
import app.ui.dispatch.FlatIterator;
import app.ui.dispatch.MappedSequence;
import app.ui.dispatch.SwitchBindingHost;
import app.ui.dispatch.TransformSequence;

public final class NorroTroAnnotations implements Annotations {
   public final FilmDao context;
   public final AnnotationOwner owner;
   public final boolean inheritsRoot;
   public final MemoizedFunction annotationsCache;

   public NorroTroAnnotations(FilmDao c, AnnotationOwner annotationOwner, boolean inheritsRoot) {
      Checks.checkParameterNotNull(c, "c");
      Checks.checkParameterNotNull(annotationOwner, "annotationOwner");
      this.context = c;
      this.owner = annotationOwner;
      this.inheritsRoot = inheritsRoot;
      Storage storage = ((Components)c.db).storage;
      Data data = new Data(this, 14);
      // The conversion cache is created once per instance and is called with a JavaAnnotation as
      // its argument.
      this.annotationsCache = ((StorageManager)storage).createMemoizedFunction(data);
   }

   @Override
   public final AnnotationDescriptor findAnnotation(FqName fqName) {
      Checks.checkParameterNotNull(fqName, "fqName");
      AnnotationOwner owner = this.owner;
      JavaAnnotation annotation = owner.findAnnotation(fqName);
      // The cache is consulted only when the owner carries the annotation. When the annotation is
      // absent or converts to null, the resolver is asked instead.
      AnnotationDescriptor descriptor = annotation != null ? (AnnotationDescriptor)this.annotationsCache.invoke(annotation) : null;
      if (descriptor == null) {
         FqNameUnsafe resolverName = AnnotationResolver.resolverName;
         descriptor = AnnotationResolver.resolveAnnotation(fqName, owner, this.context);
      }

      return descriptor;
   }

   @Override
   public final java.util.Iterator iterator() {
      AnnotationOwner owner = this.owner;
      // Each of the owner's annotations is mapped through the cache, and then the resolver's
      // descriptor for the builtin annotation name is appended.
      MappedSequence mapped = SwitchBindingHost.map(ListUtils.asSequence((Iterable)owner.getAnnotations()), this.annotationsCache);
      FqNameUnsafe resolverName = AnnotationResolver.resolverName;
      ConcatSequence combined = SwitchBindingHost.plus(mapped, AnnotationResolver.resolveAnnotation(StandardNames.BUILTIN_ANNOTATION, owner, this.context));
      PipelineLambda nullCheck = PipelineLambda.nullCheck;
      // The combined sequence is wrapped with the null-check predicate and then exposed through a
      // flattening iterator.
      TransformSequence filtered = new TransformSequence(combined, false, nullCheck);
      return new FlatIterator(filtered);
   }

   @Override
   public final boolean isEmpty() {
      AnnotationOwner owner = this.owner;
      boolean empty;
      // Emptiness ignores the resolver-supplied descriptor. markEmpty is called on the owner every
      // time its list is empty, not just the first time.
      if (owner.getAnnotations().isEmpty()) {
         owner.markEmpty();
         empty = true;
      } else {
         empty = false;
      }

      return empty;
   }

   @Override
   public final boolean hasAnnotation(FqName annotation) {
      return ResultUtils.containsAnnotation(this, annotation);
   }
}
