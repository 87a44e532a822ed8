/*
 * Static helpers for Java callers. They append values to a caller's StringBuilder or list, build
 * new builders or strings by concatenation, write flags into a Bundle and pass text to loggers.
 * Before creating Ref holders, they unwrap a failed coroutine Result. Several append helpers
 * return sb.toString(), which is the whole builder text including earlier content, and they leave
 * the builder filled for later calls.
 */
package app.strings

import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.clean.ui.GlobalCache
import com.umeng.commonsdk.debug.UMLogUtils
import kotlin.jvm.internal.Ref
import org.json.JSONObject
import java.io.File
import java.lang.reflect.Type

object StringHelper {
    /**
     * Adds the four items in argument order; duplicates are kept, since the target is a plain
     * ArrayList.
     */
    @JvmStatic
    fun addFourItems(list: ArrayList<String>, first: String, second: String, third: String, fourth: String) {
        list.add(first)
        list.add(second)
        list.add(third)
        list.add(fourth)
    }

    /**
     * A null string is appended as the text "null"; nothing is returned, so the caller reads sb
     * itself.
     */
    @JvmStatic
    fun append(sb: StringBuilder, first: String?, secondChar: Char, rest: String?) {
        sb.append(first)
        sb.append(secondChar)
        sb.append(rest)
    }

    @JvmStatic
    fun append(sb: StringBuilder, first: String?, second: Char, third: Char): String {
        sb.append(first)
        sb.append(second)
        sb.append(third)
        return sb.toString()
    }

    /**
     * The Int is appended as decimal digits, so 42 and ':' add "42:" after whatever sb already
     * held.
     */
    @JvmStatic
    fun append(sb: StringBuilder, first: Int, second: Char): String {
        sb.append(first)
        sb.append(second)
        return sb.toString()
    }

    @JvmStatic
    fun append(sb: StringBuilder, first: Int, second: String?): String {
        sb.append(first)
        sb.append(second)
        return sb.toString()
    }

    @JvmStatic
    fun append(sb: StringBuilder, first: String?, second: String?): String {
        sb.append(first)
        sb.append(second)
        return sb.toString()
    }

    @JvmStatic
    fun append(sb: StringBuilder, first: String?, second: Char): String {
        sb.append(first)
        sb.append(second)
        return sb.toString()
    }

    /**
     * Appends whatever UMLogUtils.makeUrl returns for url, then returns the full builder text.
     */
    @JvmStatic
    fun appendMadeUrl(url: String?, sb: StringBuilder): String {
        sb.append(UMLogUtils.makeUrl(url))
        return sb.toString()
    }

    @JvmStatic
    fun append(sb: StringBuilder, first: String?, second: String?, third: String?) {
        sb.append(first)
        sb.append(second)
        sb.append(third)
    }

    /**
     * Writes the simple name twice, so String with "->" and "!" gives "String->String!".
     */
    @JvmStatic
    fun buildClassNamePair(cls: Class<*>, sb: StringBuilder, separator: String?, suffix: String?): String {
        sb.append(cls.simpleName)
        sb.append(separator)
        sb.append(cls.simpleName)
        sb.append(suffix)
        return sb.toString()
    }

    /**
     * A null prefix turns into "null" before the number, so null and 5 give "null5"; the same
     * holds for the other concat helpers.
     */
    @JvmStatic
    fun concatInt(prefix: String?, value: Int): String = prefix + value

    @JvmStatic
    fun concatIntAndString(first: String?, int1: Int, second: String?): String = first + int1 + second

    @JvmStatic
    fun concatTwoInts(first: String?, int1: Int, second: String?, int2: Int): String = first + int1 + second + int2

    @JvmStatic
    fun concatLong(prefix: String?, value: Long): String = prefix + value

    /**
     * Computes (start − end) × fraction + current, so 10, 4, 0.5 and 1 give 6 × 0.5 + 1 = 4.
     */
    @JvmStatic
    fun lerp(start: Float, end: Float, fraction: Float, current: Float): Float = (start - end) * fraction + current

    /**
     * Int arithmetic wraps on overflow. For example, "a" hashes to 97, so addend 3 and multiplier
     * 2 give 200.
     */
    @JvmStatic
    fun hashScaled(hex: String, addend: Int, multiplier: Int): Int = (hex.hashCode() + addend) * multiplier

    @JvmStatic
    fun concatUri(prefix: String?, uri: Uri?): String = prefix + uri

    @JvmStatic
    fun concatFragment(prefix: String?, fragment: Fragment?, suffix: String?): String = prefix + fragment + suffix

    @JvmStatic
    fun concatFileAndString(prefix: String?, file: File?, suffix: String?): String = prefix + file + suffix

    @JvmStatic
    fun concatFile(prefix: String?, file: File?): String = prefix + file

    @JvmStatic
    fun concatObject(prefix: String?, obj: Any?): String = prefix + obj

    /**
     * Rethrows the exception held in value if value is a failed Result. Otherwise it returns a
     * fresh IntRef with element 0, and value is not stored.
     */
    @JvmStatic
    fun newIntRef(value: Any?): Ref.IntRef {
        throwOnFailure(value)
        return Ref.IntRef()
    }

    /**
     * Stores value under key, replacing any earlier entry. Returns a new empty map with the given
     * initial capacity, not map; a negative capacity throws IllegalArgumentException.
     */
    @JvmStatic
    fun putMapWithCapacity(map: HashMap<String, HashMap<*,*>>, key: String, value: HashMap<*,*>, capacity: Int): HashMap<String, HashMap<*,*>> {
        map[key] = value
        return HashMap(capacity)
    }

    /**
     * Same failure check as newIntRef; the returned ObjectRef starts with a null element.
     */
    @JvmStatic
    fun newObjectRef(value: Any?): Ref.ObjectRef<Any?> {
        throwOnFailure(value)
        return Ref.ObjectRef()
    }

    /**
     * Stores value under key, then returns a new two-element list of pairKey and pairValue that is
     * unrelated to map.
     */
    @JvmStatic
    fun putAndPair(map: HashMap<String, ArrayList<*>>, key: String, value: ArrayList<*>, pairKey: String, pairValue: String): ArrayList<String> {
        map[key] = value
        val list = ArrayList<String>()
        list.add(pairKey)
        list.add(pairValue)
        return list
    }

    /**
     * Every value is stored as a string, so 1024 becomes "1024" and true becomes "true"; if keys
     * repeat, the last put wins.
     */
    @JvmStatic
    fun putFlagsInBundle(size: Long, bundle: Bundle, sizeKey: String, firstFlag: Boolean, firstFlagKey: String, secondFlag: Boolean, secondFlagKey: String, thirdFlag: Boolean, thirdFlagKey: String) {
        bundle.putString(sizeKey, size.toString())
        bundle.putString(firstFlagKey, firstFlag.toString())
        bundle.putString(secondFlagKey, secondFlag.toString())
        bundle.putString(thirdFlagKey, thirdFlag.toString())
    }

    /**
     * Always logs under the fixed tag StringHelper; tag only prefixes the exception's text.
     */
    @JvmStatic
    fun logException(tag: String?, e: Exception?) {
        Log.e("StringHelper", tag + e)
    }

    /**
     * Appends to the existing builder; each part uses its toString, so a missing adapter shows as
     * "null".
     */
    @JvmStatic
    fun appendExceptionLabel(recyclerView: RecyclerView, sb: StringBuilder): String {
        // RecyclerView.exceptionLabel() is package-private; this is the text it builds
        sb.append(" ").append(recyclerView).append(", adapter:").append(recyclerView.adapter)
            .append(", layout:").append(recyclerView.layoutManager).append(", context:").append(recyclerView.context)
        return sb.toString()
    }

    /**
     * message is passed as the Log tag, and tag + e as the logged text.
     */
    @JvmStatic
    fun logErrorWithTag(tag: String?, e: Exception?, message: String?) {
        Log.e(message, tag + e)
    }

    /**
     * Same tag and text order as logErrorWithTag, but for any Throwable.
     */
    @JvmStatic
    fun logThrowableWithTag(tag: String?, e: Throwable?, message: String?) {
        Log.e(message, tag + e)
    }

    /**
     * Passes tag first and prefix + message second to com.kwad.sdk.core.b.a.a.
     */
    @JvmStatic
    fun logToSdk(prefix: String?, message: String?, tag: String?) {
        com.kwad.sdk.core.b.a.a(tag, prefix + message)
    }

    /**
     * Same call, with the Boolean written as "true" or "false" after prefix.
     */
    @JvmStatic
    fun logBooleanToSdk(prefix: String?, value: Boolean, tag: String?) {
        com.kwad.sdk.core.b.a.a(tag, prefix + value)
    }

    @JvmStatic
    fun concatThreeStrings(first: String?, second: String?, third: String?): String = first + second + third

    @JvmStatic
    fun concatStrings(first: String?, second: String?): String = first + second

    @JvmStatic
    fun concatType(prefix: String?, type: Type?): String = prefix + type

    /**
     * Returns the builder rather than a string so callers can keep appending; "id", 7 and "-" give
     * "id7-".
     */
    @JvmStatic
    fun newBuilderWithLong(string: String?, long: Long, dash: String?): StringBuilder {
        val sb = StringBuilder()
        sb.append(string)
        sb.append(long)
        sb.append(dash)
        return sb
    }

    @JvmStatic
    fun newBuilderTwoStrings(first: String?, second: String?): StringBuilder {
        val sb = StringBuilder()
        sb.append(first)
        sb.append(second)
        return sb
    }

    /**
     * Puts list into GlobalCache under key and returns a new empty Bundle; the list is not placed
     * in the Bundle.
     */
    @JvmStatic
    fun newBundleWithList(key: String, list: ArrayList<*>): Bundle {
        GlobalCache.put(key, list)
        return Bundle()
    }

    /**
     * Appends in argument order, so "w", 3, "h", 4, "x" give "w3h4x".
     */
    @JvmStatic
    fun newBuilderFiveParts(p1: String?, i1: Int, p2: String?, i2: Int, letter: String?): StringBuilder {
        val sb = StringBuilder()
        sb.append(p1)
        sb.append(i1)
        sb.append(p2)
        sb.append(i2)
        sb.append(letter)
        return sb
    }

    @JvmStatic
    fun newBuilderIntString(first: String?, int: Int, second: String?): StringBuilder {
        val sb = StringBuilder()
        sb.append(first)
        sb.append(int)
        sb.append(second)
        return sb
    }

    @JvmStatic
    fun newBuilderWith(content: String?): StringBuilder {
        val sb = StringBuilder()
        sb.append(content)
        return sb
    }

    /**
     * The builder starts as a copy of original's text, and original is left as it was.
     */
    @JvmStatic
    fun newBuilderCopy(original: String, toAppend: String?): StringBuilder {
        val sb = StringBuilder(original)
        sb.append(toAppend)
        return sb
    }

    @JvmStatic
    fun newBuilderThreeStrings(x: String?, y: String?, z: String?): StringBuilder {
        val sb = StringBuilder()
        sb.append(x)
        sb.append(y)
        sb.append(z)
        return sb
    }

    @JvmStatic
    fun newBuilderFiveStrings(p1: String?, p2: String?, p3: String?, p4: String?, letter: String?): StringBuilder {
        val sb = StringBuilder()
        sb.append(p1)
        sb.append(p2)
        sb.append(p3)
        sb.append(p4)
        sb.append(letter)
        return sb
    }

    /**
     * str.toInt() runs first and throws NumberFormatException for non-numeric str even if key
     * exists. With "5", the result is 5 only when key is missing or its value is not a number.
     */
    @JvmStatic
    fun optIntFromString(str: String, json: JSONObject, key: String?): Int {
        val default = str.toInt()
        return json.optInt(key, default)
    }

    /**
     * Checks only that something exists at path; a directory there also gives true.
     */
    @JvmStatic
    fun fileExists(path: String): Boolean {
        val f = File(path)
        return f.exists()
    }
}

/**
 * kotlin.ResultKt.throwOnFailure is internal: a failed coroutine step arrives as kotlin.Result.Failure,
 * whose exception is rethrown here.
 */
private fun throwOnFailure(value: Any?) {
    // Matching is by class name, so only Result's failure holder is unwrapped; any other value,
    // including null, passes through.
    if (value != null && value.javaClass.name == "kotlin.Result\$Failure") {
        // Reads the exception field by reflection and throws it unchanged.
        throw value.javaClass.getField("exception").get(value) as Throwable
    }
}
