/*
 * Converts TagContext objects to and from JSON objects with ten named properties, passing each
 * value to an adapter taken from the Moshi instance at construction. toJson writes every property
 * in a fixed order. fromJson reads the properties in any order, skips unknown names and then
 * builds the object. While reading, a bit mask records which of userId, userProfile,
 * userSubscription and userPseudoId were present. If all four were, the constructor is called
 * directly; otherwise a reflectively resolved defaults constructor is looked up on first need and
 * cached in constructorRef.
 */
package nl.telmelia.tag.sdk.internal.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import tracking.Environment
import java.lang.reflect.Constructor

class TagContextJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TagContext>() {
    /**
     * The position of each name here is the index that selectName returns, so it must stay in step
     * with the branches of fromJson; indexes 6 to 9 also match the mask bits cleared there.
     */
    private val options = JsonReader.Options.of(
        "brand",
        "brandId",
        "platform",
        "platformVersion",
        "environment",
        "isDebug",
        "userId",
        "userProfile",
        "userSubscription",
        "userPseudoId",
    )

    /**
     * Shared by brand, platform, platformVersion and userSubscription, which are all read as
     * strings that may not be null.
     */
    private val brandAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "brand",
    )

    /**
     * Reads and writes brandId as a primitive int.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        emptySet(),
        "brandId",
    )

    /**
     * Gives a nullable result: an explicit JSON null and an absent name both leave environment
     * null, and reading it clears no mask bit.
     */
    private val environmentAdapter: JsonAdapter<Environment?> = moshi.adapter(
        Environment::class.java,
        emptySet(),
        "environment",
    )

    /**
     * If isDebug never appears, this is reported as a missing property only after the whole object
     * has been read.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType,
        emptySet(),
        "isDebug",
    )

    /**
     * Shared by the nullable strings userId, userProfile and userPseudoId, so explicit JSON nulls
     * are accepted for them.
     */
    private val userIdAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "userId",
    )

    /**
     * Volatile so that a constructor cached by one thread is seen by other threads; two threads
     * may still both resolve it before either stores it, and each then uses its own.
     */
    @Volatile
    private var constructorRef: Constructor<TagContext>? = null

    /**
     * The capacity 32 is exactly the length of "GeneratedJsonAdapter(TagContext)": 21 + 10 + 1
     * characters.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("TagContext").append(')')
    }

    override fun toJson(
        writer: JsonWriter,
        value: TagContext?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every name is written in the same order; whether a null value keeps its name in the
        // output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("brand")
        brandAdapter.toJson(writer, value.brand)
        writer.name("brandId")
        intAdapter.toJson(writer, value.brandId)
        writer.name("platform")
        brandAdapter.toJson(writer, value.platform)
        writer.name("platformVersion")
        brandAdapter.toJson(writer, value.platformVersion)
        writer.name("environment")
        environmentAdapter.toJson(writer, value.environment)
        writer.name("isDebug")
        booleanAdapter.toJson(writer, value.isDebug)
        writer.name("userId")
        userIdAdapter.toJson(writer, value.userId)
        writer.name("userProfile")
        userIdAdapter.toJson(writer, value.userProfile)
        writer.name("userSubscription")
        brandAdapter.toJson(writer, value.userSubscription)
        writer.name("userPseudoId")
        userIdAdapter.toJson(writer, value.userPseudoId)
        writer.endObject()
    }

    /**
     * Throws when a non-null property is JSON null, or when brand, brandId, platform,
     * platformVersion or isDebug never appears.
     */
    override fun fromJson(reader: JsonReader): TagContext {
        var brand: String? = null
        var brandId: Int? = null
        var platform: String? = null
        var platformVersion: String? = null
        var environment: Environment? = null
        var isDebug: Boolean? = null
        var userId: String? = null
        var userProfile: String? = null
        var userSubscription: String? = null
        var userPseudoId: String? = null
        // Starts with all 32 bits set. Each defaulted property clears its own bit when read, even
        // if the value is null: userId clears bit 6 (0x40), userProfile bit 7 (0x80),
        // userSubscription bit 8 (0x100) and userPseudoId bit 9 (0x200).
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown name is consumed along with its whole value, so extra properties
                    // are ignored.
                    reader.skipName()
                    reader.skipValue()
                }

                // A repeated name overwrites the earlier value, so its last occurrence wins.
                0 -> brand = brandAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("brand", "brand", reader)

                1 -> brandId = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("brandId", "brandId", reader)

                2 -> platform = brandAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("platform", "platform", reader)

                3 -> platformVersion = brandAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("platformVersion", "platformVersion", reader)

                4 -> {
                    environment = environmentAdapter.fromJson(reader)
                }

                5 -> isDebug = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isDebug", "isDebug", reader)

                6 -> {
                    userId = userIdAdapter.fromJson(reader)
                    // Null-checks omitted because this parameter type is nullable.
                    mask0 = mask0 and 0xffffffbf.toInt()
                }

                7 -> {
                    userProfile = userIdAdapter.fromJson(reader)
                    // Null-checks omitted because this parameter type is nullable.
                    mask0 = mask0 and 0xffffff7f.toInt()
                }

                8 -> {
                    // Unlike the other defaulted properties, an explicit null here is an error;
                    // only leaving the name out lets the default apply.
                    userSubscription = brandAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("userSubscription", "userSubscription", reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }

                9 -> {
                    userPseudoId = userIdAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffc3f is -1 with bits 6 to 9 cleared, so this holds only when all four defaulted
        // properties were present. For example, JSON with only userId and userProfile leaves
        // 0xffffff3f, so the defaults constructor runs and supplies userSubscription and
        // userPseudoId.
        if (mask0 == 0xfffffc3f.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly

            @Suppress("UNCHECKED_CAST")
            return TagContext(
                brand = brand ?: throw Util.missingProperty("brand", "brand", reader),
                brandId = brandId ?: throw Util.missingProperty("brandId", "brandId", reader),
                platform = platform ?: throw Util.missingProperty("platform", "platform", reader),
                platformVersion = platformVersion
                    ?: throw Util.missingProperty("platformVersion", "platformVersion", reader),
                environment = environment,
                isDebug = isDebug
                    ?: throw Util.missingProperty("isDebug", "isDebug", reader),
                userId = userId,
                userProfile = userProfile,
                userSubscription = userSubscription as String,
                userPseudoId = userPseudoId,
            )
        } else {
            // The defaults constructor takes the ten values, the mask and a marker passed as null.
            // For each mask bit still set it uses the declared default instead of the passed
            // value, which is why a null userSubscription can be passed here.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<TagContext> = this.constructorRef ?: TagContext::class.java.getDeclaredConstructor(
                String::class.java,
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                Environment::class.java,
                Boolean::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also {
                // No previous constructor was found, cache the resolved one
                this.constructorRef = it
            }
            // Invoke the found or newly defined constructor

            return localConstructor.newInstance(
                brand ?: throw Util.missingProperty("brand", "brand", reader),
                brandId ?: throw Util.missingProperty("brandId", "brandId", reader),
                platform ?: throw Util.missingProperty("platform", "platform", reader),
                platformVersion ?: throw Util.missingProperty(
                    "platformVersion",
                    "platformVersion",
                    reader,
                ),
                environment,
                isDebug ?: throw Util.missingProperty("isDebug", "isDebug", reader),
                userId,
                userProfile,
                userSubscription,
                userPseudoId,
                mask0,
                null,
            )
        }
    }
}
