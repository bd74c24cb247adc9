/*
 * Packs many unrelated zero-argument computations into one function object. The integer kind picks
 * the body, and receiver and payload carry the two captured values that each body casts to its own
 * types. invoke runs some kinds inline and hands the rest to resolve, withAnnotations,
 * typeArguments, enumEntries or builtInType, each of which switches on kind again, so every kind
 * invoke routes to a helper must have a matching branch or else branch there. The bodies build a
 * preferences file path and a configured client, do reflection and descriptor resolution work, and
 * carry out UI actions that write a preference, start an activity or open a podcast item. A
 * receiver or payload of the wrong runtime type fails at the body's first cast.
 */
package app.dispatch

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.h0_2
import annotations.Annotations
import app.player.PodcastPlayerSheet
import app.player.PodcastPlayerViewModel
import app.settings.AppPreferences
import app.watch.ContentCategory
import app.watch.WatchType
import builders.DescriptorBuilderLambda
import builtins.BuiltInsCustomizer
import builtins.CloneableFactory
import builtins.CloneableScope
import builtins.JvmBuiltIns
import checker.RefinedConstructor
import checker.TypeRefiner
import client.ConfiguredClient
import common.ProjectionFactory
import content.ContentKind
import content.ContentLink
import deserialization.DeserializationComponents
import deserialization.TypeDeserializer
import deserialized.DeserializedClass
import descriptorimpl.SimpleClassDescriptor
import descriptors.Annotated
import descriptors.ClassDescriptor
import descriptors.ClassKind
import descriptors.ConstructorDescriptor
import descriptors.DeclarationDescriptor
import descriptors.FunctionDescriptor
import descriptors.Modality
import descriptorutils.DescriptorNames
import errors.ReflectionInternalError
import factories.PodcastScreenFactory
import factories.PollOptionBlock
import factories.PollOptionViewModel
import factories.ProgramScreenFactory
import factories.WatchContentFactory
import javacomponents.FqNameHolder
import javaresolve.PackageFragment
import javaresolve.ResolverComponents
import javaresolve.TypeParameterResolver
import javastructure.JavaPackageModel
import jvmnames.ClassNameMapper
import lambdas.SettingsLambda
import norrotro.JavaPackageFragment
import norrotro.JavaPackageScope
import norrotro.NorroTroClass
import markers.TypeMarker
import nameresolution.NameResolver
import names.Identifier
import nl.renrivik.ui.main.MainActivity
import nl.renrivik.ui.torrelix.TorreLixDetailActivity
import polls.Poll
import proto.EnumEntryProto
import proto.TypeProto
import qualifiers.TypeQualifiers
import reflectapi.DescriptorBuilders
import reflectapi.ProjectionVariance
import reflectapi.TypeArgumentProjection
import reflectimpl.ArgumentTypeLambda
import reflectimpl.FunctionImpl
import reflectimpl.SignatureMapper
import reflectimpl.TypeImpl
import reflectimpl.TypeLambda
import resolution.NotFoundClasses
import resolution.ResolverContext
import resolve.InlineClasses
import serialdescriptors.KindConstants
import serialdescriptors.SerialDescriptor
import serialization.EnumValuesDescriptor
import serialization.EnumValuesSerializer
import setup.ClientSetup
import storage.StorageManager
import support.ClassLookup
import types.AbstractTypeConstructor
import types.LazyWrappedType
import types.SimpleType
import types.SupertypeSource
import types.TypeProjection
import types.UnwrappedType
import types.Variance
import app.broadcast.BroadcastItem
import app.broadcast.PodcastEpisode
import app.broadcast.PollOption
import ui.items.ProgramItem
import java.io.File
import kotlin.jvm.internal.Lambda

// Shared zero-argument function; [kind] selects which body runs.
class DispatchFunction(
    val kind: Int,
    val receiver: Any?,
    val payload: Any?
) : Lambda<Any?>(0), Function0<Any?> {

    /**
     * Fixes kind 1, with the context as receiver and the setup as payload, so invoke builds a
     * ConfiguredClient from them.
     */
    constructor(setup: ClientSetup, context: Context) : this(1, context, setup)

    /**
     * Inline kinds return their value directly, while listed kinds delegate to a typed helper. Any
     * kind not listed, including unknown numbers, falls to resolve, whose else branch requires
     * receiver to be a ContentLink.
     */
    override fun invoke(): Any? = when (kind) {
        // Kind 0 takes a Context receiver and a DataStoreDelegate payload; for a delegate named
        // settings the result is filesDir/datastore/settings.preferences_pb.
        0 -> {
            val ctx = receiver as Context
            val name = (payload as DataStoreDelegate).name
            val fileName = "$name.preferences_pb"
            File(ctx.applicationContext.filesDir, "datastore/$fileName")
        }
        1 -> ConfiguredClient((payload as ClientSetup).config, receiver as Context)
        // Kind 2 finds the one constructor or function of the container whose mapped JVM signature
        // string equals function.signature, with payload giving the member name.
        2 -> {
            val function = receiver as FunctionImpl
            val container = function.container
            val name = payload as String
            val signature = function.signature
            val members: Collection<*>
            val matching: List<Any?>
            // The name <init> selects constructors; any other name looks up functions by that
            // identifier, and both compare mapped signature strings.
            if (name == "<init>") {
                members = container.constructorDescriptors().toList()
                matching = members.filter { member ->
                    val descriptor = member as ConstructorDescriptor
                    val jvmSignature =
                        if (descriptor.isPrimary() && InlineClasses.isInlineClass(descriptor.containingDeclaration())) {
                            val constructorSignature = SignatureMapper.mapSignature(descriptor).asString()
                            require(
                                constructorSignature.startsWith("constructor-impl") &&
                                    constructorSignature.endsWith(")V")
                            ) { "Invalid signature of $descriptor: $constructorSignature" }
                            // Drops the trailing V and appends the descriptor ClassNameMapper
                            // builds from the class id, so constructor-impl(I)V becomes
                            // constructor-impl(I) followed by the class descriptor, a signature
                            // that returns the class.
                            constructorSignature.removeSuffix("V") + ClassNameMapper.toDescriptor(
                                DescriptorNames.classId(descriptor.containingDeclaration())!!.asString()
                            )
                        } else {
                            SignatureMapper.mapSignature(descriptor).asString()
                        }
                    jvmSignature == signature
                }
            } else {
                members = container.functions(Identifier.of(name))
                matching = members.filter {
                    SignatureMapper.mapSignature(it as FunctionDescriptor).asString() == signature
                }
            }
            // Zero matches and several matches are both errors. The message lists every searched
            // member one per line, or says none were found when the rendered list is empty.
            if (matching.size != 1) {
                val allMembers = members.joinToString("\n", transform = SharedLambdas.renderMember)
                throw ReflectionInternalError(
                    "Function '$name' (JVM signature: $signature) not resolved in $container:" +
                        if (allMembers.isEmpty()) " no members found" else "\n$allMembers",
                    2
                )
            }
            matching.single() as FunctionDescriptor
        }
        4 -> {
            // Kind 4 renders @, the canonical class name, and the entries in parentheses, joined
            // by comma and space through SharedLambdas.renderEntry; an empty map still yields ().
            val annotationClass = receiver as Class<*>
            val values = payload as Map<*, *>
            buildString {
                append('@')
                append(annotationClass.canonicalName)
                values.entries.joinTo(this, ", ", "(", ")", transform = SharedLambdas.renderEntry)
            }
        }
        5 -> {
            // Kind 5 builds an abstract interface descriptor named CLONEABLE_NAME whose only
            // supertype is the module's Any type, placed in the declaration the factory computes
            // from its module.
            val factory = receiver as CloneableFactory
            val computeContainingDeclaration = factory.computeContainingDeclaration
            val module = factory.module
            val containingDeclaration = computeContainingDeclaration.invoke(module) as DeclarationDescriptor
            val storageManager = payload as StorageManager
            val cloneable = SimpleClassDescriptor(
                containingDeclaration,
                CloneableFactory.CLONEABLE_NAME,
                Modality.ABSTRACT,
                ClassKind.INTERFACE,
                listOf(module.builtIns().anyType()),
                storageManager
            )
            // The descriptor is initialized with a CloneableScope over the same storage manager
            // before it is returned; an empty set and null fill the remaining arguments.
            cloneable.initialize(CloneableScope(storageManager, cloneable), emptySet(), null)
            cloneable
        }
        6 -> {
            // Kind 6 wraps the built-ins module and the payload storage manager in a
            // BuiltInsCustomizer whose settings come from a SettingsLambda of kind 16 over the
            // same built-ins.
            val builtIns = receiver as JvmBuiltIns
            val builtInsModule = builtIns.builtInsModule()
            BuiltInsCustomizer(builtInsModule, payload as StorageManager, SettingsLambda(builtIns, 16))
        }
        8 -> {
            // Kind 8 rebuilds a NorroTroClass for the same Java class and containing declaration,
            // adding payload as an extra supertype.
            val classDescriptor = receiver as NorroTroClass
            val additionalSupertype = payload as ClassDescriptor
            val context = classDescriptor.context
            val components = context.components as ResolverComponents
            // Copies every component but one into a fresh context.
            val copiedComponents = ResolverComponents(
                components.storageManager,
                components.finder,
                components.kotlinClassFinder,
                components.deserializedDescriptorResolver,
                components.signaturePropagator,
                components.errorReporter,
                components.javaPropertyInitializerEvaluator,
                components.samConversionResolver,
                components.sourceElementFactory,
                components.moduleClassResolver,
                components.packagePartProvider,
                components.supertypeLoopChecker,
                components.lookupTracker,
                components.module,
                components.reflectionTypes,
                components.annotationTypeQualifierResolver,
                components.signatureEnhancement,
                components.javaClassesTracker,
                components.settings,
                components.kotlinTypeChecker,
                components.javaTypeEnhancementState,
                components.javaModuleResolver
            )
            // The new context reuses the original type parameter resolver and default qualifier
            // delegate, so only the components object is newly built.
            val copiedContext = ResolverContext(
                copiedComponents,
                context.typeParameterResolver as TypeParameterResolver,
                context.delegateForDefaultTypeQualifiers as Lazy<*>
            )
            val containingDeclaration = classDescriptor.containingDeclaration()
            NorroTroClass(copiedContext, containingDeclaration, classDescriptor.jClass, additionalSupertype)
        }
        // Kind 13 builds a package scope from the fragment's context and the payload package
        // model.
        13 -> JavaPackageScope((receiver as PackageFragment).context, payload as JavaPackageModel)
        14 -> {
            // Kind 14 asks the context's finder for a package by the fragment's fully qualified
            // name and returns whatever the finder gives.
            val finder = ((receiver as ResolverContext).components as ResolverComponents).finder
            val packageFqName = (payload as JavaPackageFragment).javaPackage.fqName
            finder.findPackage(packageFqName)
        }
        // Kind 18 invokes the wrapped type's computation function and refines its result with the
        // receiver refiner.
        18 -> (receiver as TypeRefiner).refineType((payload as LazyWrappedType).computation.invoke() as TypeMarker)
        // These kinds have no inline body; each maps to the helper whose when handles that kind,
        // by its own branch or its else branch.
        22 -> resolve()
        12 -> withAnnotations()
        17 -> typeArguments()
        16 -> typeArguments()
        3 -> typeArguments()
        15 -> typeArguments()
        19 -> typeArguments()
        21 -> enumEntries()
        20 -> enumEntries()
        7 -> builtInType()
        10 -> builtInType()

        23 -> {
            // Kind 23 stores receiver as the version in the update alert preference and applies
            // the edit before the payload activity opens a store page with ACTION_VIEW.
            val version = receiver as Int
            AppPreferences.preferencesEditor.putInt("nl.renrivik.prefs.APP_VERSION_UPDATE_ALERT", version)
            AppPreferences.preferencesEditor.apply()
            (payload as MainActivity).startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=YOUR_APP_ID")
                )
            )
            // Yields Unit so the branch still produces a value for the Any? result.
            Unit
        }
        11 -> withAnnotations()
        25 -> resolve()

        24 -> {
            // Kind 24 acts only when the current item is a PodcastEpisode: it opens the item,
            // posts the podcast and episode ids to the sheet's player view model, and returns
            // true. Any other item, or null, returns false with no side effect.
            val detail = receiver as TorreLixDetailActivity
            val item = detail.viewModel.currentItem as? PodcastEpisode
            if (item != null) {
                val sheet = payload as PodcastPlayerSheet
                detail.openItem(item)
                (sheet.viewModel as PodcastPlayerViewModel)
                    .postEvents(item.podcastId, item.id)
                true
            } else false
        }

        else -> resolve()
    }

    /**
     * Returns an h0_2 for kinds 22 and 25 and for every kind that invoke sends here by default.
     */
    fun resolve(): h0_2 = when (kind) {
        22 -> {
            // Kind 22 passes a PollOptionBlock built from the poll, the option and null to the
            // view model factory.
            val factory = PollOptionViewModel.factory
            val poll = receiver as Poll
            val option = payload as PollOption
            factory.create(PollOptionBlock(poll, option, null))
        }
        25 -> {
            val link = receiver as ContentLink
            // Maps link kind to watch type: podcasts and podcast episodes become PodcastEpisode,
            // movies and films become Film, and any other kind except PROGRAM becomes
            // SeriesEpisode.
            val type = when (link.kind) {
                ContentKind.PODCAST, ContentKind.PODCAST_EPISODE -> WatchType.PodcastEpisode
                ContentKind.MOVIE, ContentKind.FILM -> WatchType.Film
                ContentKind.PROGRAM -> {
                    // A PROGRAM link gives Film only when the program's category is Film; a null
                    // payload makes the safe call null, which gives SeriesEpisode.
                    val program = payload as ProgramItem?
                    if (program?.category == ContentCategory.Film) WatchType.Film else WatchType.SeriesEpisode
                }
                else -> WatchType.SeriesEpisode
            }
            // The same payload is also read as a BroadcastItem here, so for PROGRAM links it must
            // be both types.
            WatchContentFactory.create((payload as BroadcastItem).contentId(), type)
        }
        else -> when ((receiver as ContentLink).kind) {
            // Podcast links get the podcast screen with no argument; every other link kind gets a
            // program screen keyed by payload as a String.
            ContentKind.PODCAST, ContentKind.PODCAST_EPISODE -> PodcastScreenFactory.create()
            else -> ProgramScreenFactory.create(payload as String)
        }
    }

    /**
     * Both branches read the context's lazy default qualifiers, forcing them on first use, and
     * merge them with annotations. Kind 11 takes the annotations from an Annotated payload, and
     * every other kind uses payload as the annotations.
     */
    fun withAnnotations(): TypeQualifiers? = when (kind) {
        11 -> {
            val context = receiver as ResolverContext
            val annotations = (payload as Annotated).annotations
            (context.components as ResolverComponents).annotationTypeQualifierResolver.extractAndMerge(
                (context.defaultTypeQualifiers as Lazy<*>).value as TypeQualifiers?,
                annotations
            )
        }
        else -> {
            val context = receiver as ResolverContext
            val annotations = payload as Annotations
            (context.components as ResolverComponents).annotationTypeQualifierResolver.extractAndMerge(
                (context.defaultTypeQualifiers as Lazy<*>).value as TypeQualifiers?,
                annotations
            )
        }
    }

    /**
     * Kind 3 projects a TypeImpl's arguments, kinds 15 and 16 load annotations from deserialized
     * protos, kind 17 reads supertypes, and every other kind refines a constructor's supertypes.
     */
    fun typeArguments(): List<*> = when (kind) {
        3 -> {
            val type = receiver as TypeImpl
            val arguments = type.type.arguments()
            // Without arguments the result is empty and the shared lazy is never created.
            if (arguments.isEmpty()) {
                emptyList<Any?>()
            } else {
                // One lazy serves every argument, so the parameterized type arguments are computed
                // once per call; with PUBLICATION, concurrent initializers may run, but only the
                // first published value is kept.
                val parameterizedTypeArguments = lazy(LazyThreadSafetyMode.PUBLICATION, TypeLambda(type, 0))
                val computeJavaType = payload as Function0<*>?
                arguments.mapIndexed { index, argument ->
                    val projection = argument as TypeProjection
                    if (projection.isStarProjection()) {
                        TypeArgumentProjection.STAR
                    } else {
                        // A null computeJavaType gives each argument type a null second argument
                        // instead of an ArgumentTypeLambda bound to its index.
                        val argumentType = TypeImpl(
                            projection.type,
                            if (computeJavaType == null) null
                            else ArgumentTypeLambda(type, index, parameterizedTypeArguments)
                        )
                        // INVARIANT goes through ProjectionFactory, while IN and OUT become
                        // projections with the matching ProjectionVariance.
                        when (projection.projectionKind()) {
                            Variance.INVARIANT -> ProjectionFactory.invariant(argumentType)
                            Variance.IN_VARIANCE -> TypeArgumentProjection(ProjectionVariance.IN, argumentType)
                            Variance.OUT_VARIANCE -> TypeArgumentProjection(ProjectionVariance.OUT, argumentType)
                        }
                    }
                }
            }
        }
        15 -> {
            // Kind 15 loads the type annotations for payload through the context's annotation
            // loader and name resolver.
            val context = (receiver as TypeDeserializer).context
            (context.components as DeserializationComponents).annotationLoader
                .loadTypeAnnotations(payload as TypeProto, context.nameResolver as NameResolver)
        }
        16 -> {
            // Kind 16 loads enum entry annotations for the class's proto container and returns
            // them as a List.
            val descriptor = receiver as DeserializedClass
            (descriptor.context.components as DeserializationComponents).annotationLoader
                .loadEnumEntryAnnotations(descriptor.protoContainer, payload as EnumEntryProto)
                .toList()
        }
        17 -> {
            receiver as AbstractTypeConstructor
            (payload as SupertypeSource).supertypes()
            // Always fails: the value handed on here is null.
            throw NullPointerException()
        }
        else -> {
            // A null supertypes value counts as empty, so refining then yields an empty list.
            val supertypes = ((receiver as RefinedConstructor).supertypes.value as List<*>?) ?: emptyList<Any?>()
            val refiner = payload as TypeRefiner
            // Refines each supertype with the payload refiner, keeping the original order.
            supertypes.map { (it as UnwrappedType).refine(refiner) }
        }
    }

    /**
     * Kind 20 reuses the overridden descriptor when one is set, and otherwise builds one from the
     * enum values. Every other kind builds an enum-kind descriptor named by receiver with no type
     * parameters, filled in by DescriptorBuilderLambda kind 9.
     */
    fun enumEntries(): SerialDescriptor = when (kind) {
        20 -> {
            val serializer = receiver as EnumValuesSerializer
            (serializer.overriddenDescriptor as SerialDescriptor?) ?: run {
                val serialName = payload as String
                val values = serializer.values as Array<Enum<*>>
                // The element count comes from the array size, so three constants give size 3, and
                // their names are added in array order with false.
                val descriptor = EnumValuesDescriptor(serialName, values.size)
                for (value in values) {
                    descriptor.addElement(value.name, false)
                }
                descriptor
            }
        }
        else -> DescriptorBuilders.build(
            receiver as String,
            KindConstants.enumKind,
            arrayOf<SerialDescriptor>(),
            DescriptorBuilderLambda(payload as EnumValuesSerializer, 9)
        )
    }

    /**
     * Kind 7 looks up CLONEABLE_CLASS_ID in the customizer's module, passing a NotFoundClasses
     * built from the payload storage manager. Every other kind returns the default type of the
     * built-in class named by the payload's fqName.
     */
    fun builtInType(): SimpleType = when (kind) {
        7 -> {
            val customizer = receiver as BuiltInsCustomizer
            val module = customizer.builtInsSettings().module
            ClassLookup.findNonGenericClass(
                module,
                CloneableFactory.CLONEABLE_CLASS_ID,
                NotFoundClasses(payload as StorageManager, customizer.builtInsSettings().module)
            ).defaultType()
        }
        else -> (receiver as ResolverContext).module().builtIns()
            .builtInClassByFqName((payload as FqNameHolder).fqName)
            .defaultType()
    }
}
