package app.tagged

import android.app.KeyguardManager
import android.bluetooth.BluetoothGattDescriptor
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.res.AssetManager
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.graphics.Typeface
import android.media.AudioManager
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.os.SystemClock
import android.provider.Settings
import android.view.MenuItem
import android.view.accessibility.AccessibilityNodeInfo

import androidx.activity.result.ActivityResult
import androidx.appcompat.app.f0
import androidx.appcompat.app.g0_2
import androidx.appcompat.app.n0_2
import androidx.appcompat.app.q0_2
import androidx.appcompat.view.menu.m_2
import androidx.appcompat.view.menu.o_2
import androidx.appcompat.view.menu.z_2
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.datastore.core.a0_2
import androidx.datastore.core.c0_2
import androidx.fragment.app.t0_2

import app.address.HashAddress
import app.asn1.Asn1Convertible
import app.asn1.Asn1Object
import app.asn1.BerOutput
import app.asn1.DerOutput
import app.binder.proxy.ProxyHolder
import app.binder.proxy.ReceiverCompat
import app.ble.GattEvent
import app.bytes.ByteUtil
import app.computers.ComputerListener
import app.core.AppListParser
import app.core.ComputerEntry
import app.core.PairedPcIdentity
import app.crypto.DomainParams
import app.crypto.KeyParams
import app.crypto.PublicKeyParams
import app.data.DataSource
import app.data.DataWrapper
import app.engine.LoadJob
import app.executors.TaskExecutor
import app.factories.LinkedFactory
import app.feedback.FeedbackReceiver
import app.fonts.FontApplyCallback
import app.hashsig.SigEngine
import app.hashsig.TreeNode
import app.inject.InstanceSource
import app.lazy.LazyValue
import app.loaders.AssetFetcherSource
import app.loaders.AssetLoader
import app.loaders.Loader
import app.loaders.LoaderFactory
import app.loaders.LoaderRegistry
import app.loaders.LocalUriLoader
import app.loaders.UriFetcherSource
import app.logging.Logger
import app.markdown.ParserBlock
import app.packet.SessionKey
import app.pooling.PoolFactory
import app.pools.ObjectPool
import app.provide.Memoizer
import app.random.RandomSource
import app.shared.MultiTypeHolder
import app.streams.StreamUtil
import app.tasks.DispatchRunnable
import app.tasks.MultiTypeHandler
import app.values.ValueSource
import app.wrappers.TaggedRef

import com.android.billingclient.api.ProxyBillingActivityV2
import com.apm.lite.d_2
import com.apm.lite.nativecrash.NativeImpl
import com.bumptech.glide.load.data.k_2
import com.google.android.gms.internal.play_billing.zzc
import com.limelight.AppView
import com.limelight.PcView
import com.limelight.nvstream.http.ComputerDetails.State
import com.limelight.nvstream.http.PairingManager.PairState

import io.reactivex.functions.Predicate

import java.io.BufferedReader
import java.io.ByteArrayInputStream
import java.io.EOFException
import java.io.File
import java.io.FileReader
import java.io.IOException
import java.io.OutputStream
import java.io.StringReader
import java.io.UnsupportedEncodingException
import java.math.BigInteger
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.security.SecureRandom
import java.security.cert.Certificate
import java.security.cert.CertificateEncodingException
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.util.ArrayDeque
import java.util.Arrays
import java.util.LinkedList
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.flow.u_2

import org.bouncycastle.crypto.v_2
import org.json.JSONException
import org.json.JSONObject
import org.slf4j.helpers.f_2
import org.xmlpull.v1.XmlPullParserException

open class TaggedWrapper : ComputerListener, z_2, m_2, v_2,
    androidx.activity.result.b_2<Any?>, ValueSource, PoolFactory, LazyValue, FontApplyCallback,
    LoaderFactory, AssetFetcherSource, UriFetcherSource, Predicate<Any> {
    @JvmField
    val tag: Int

    @JvmField
    var value: Any? = null

    /**
     * value stays null. The caller must set it before any method that casts it.
     */
    constructor(tag: Int, isOffline: Boolean) {
        this.tag = tag
    }

    constructor(context: Context) {
        this.tag = 0
        this.value = SigQuitState(context)
    }

    constructor(value: Any?, tag: Int) {
        this.tag = tag
        this.value = value
    }

    /**
     * Order matters: each Memoizer-wrapped provider is built from the ones created before it.
     */
    constructor(config: com.google.android.play.core.appupdate.g) {
        tag = 13
        val handler = MultiTypeHandler(config, 11)
        val first = Memoizer.of(com.google.android.play.core.appupdate.e_2(handler, 1))
        val linked = Memoizer.of(LinkedFactory(handler, 6, first, false))
        val second = Memoizer.of(com.google.android.play.core.appupdate.e_2(handler, 0))
        val combined = Memoizer.of(q0_2(linked, 3, second, handler))
        value = Memoizer.of(TaggedRef(combined, 13))
    }

    /**
     * Tag 17 holds a deque and tag 21 holds the flag used by signal and awaitRelease2. Every other
     * tag holds the state flow used by updateState and currentState.
     */
    constructor(tag: Int) {
        this.tag = tag
        when (tag) {
            17 -> value = ArrayDeque<Any>()
            21 -> value = AtomicBoolean(false)
            else -> value = kotlinx.coroutines.flow.d_2.a(c0_2.b)
        }
    }

    /**
     * The buffer wraps voiceData without copying and caps it at voiceLength, which must not exceed
     * the array size. getShortAt reads it as big-endian.
     */
    constructor(voiceData: ByteArray?, voiceLength: Int) {
        tag = 26
        value = (ByteBuffer.wrap(voiceData).order(ByteOrder.BIG_ENDIAN) as Buffer).limit(voiceLength) as ByteBuffer
    }

    fun newDerOutput(): DerOutput {
        return DerOutput(value as OutputStream, 28)
    }

    fun getShortAt(i: Int): Short {
        val byteBuffer = value as ByteBuffer
        // Returns -1 when fewer than two bytes remain before the limit. For example, i = 9 with a
        // limit of 10 gives -1.
        return if (byteBuffer.remaining() - i >= 2) {
            byteBuffer.getShort(i)
        } else -1
    }

    /**
     * Returns null both for a non-c_2 block and for empty content.
     */
    fun getBuilder(): StringBuilder? {
        val block = value as ParserBlock?
        if (block is org.commonmark.internal.c_2) {
            val content = block.b.b
            if (content.length == 0) {
                return null
            }
            return content
        }
        return null
    }

    /**
     * Recomputes one root per tree from the revealed leaf secret and its authentication path, then
     * hashes all roots into one value. holderArr must hold, per tree, the secret as primary and
     * the path as secondary, which is the layout deriveShares produces.
     */
    fun encodeSecret(
        holderArr: Array<MultiTypeHolder>,
        digest: ByteArray,
        seed: ByteArray,
        address: HashAddress
    ): ByteArray {
        val nodes = arrayOfNulls<ByteArray>(2)
        val engine = value as SigEngine
        val treeCount = engine.treeCount
        val roots = arrayOfNulls<ByteArray>(treeCount)
        val height = engine.treeHeight
        // Each index picks one leaf in its tree, so the digest must hold at least height *
        // treeCount bits or unpackBits runs past its end.
        val indices = unpackBits(height, treeCount, digest)
        for (tree in 0 until treeCount) {
            val leafIndex = indices[tree]
            val secret = holderArr[tree].primary as ByteArray
            address.setTreeHeight(0)
            // Leaves of all trees share one index space: tree t starts at leavesPerTree * t.
            val treeIndex = engine.leavesPerTree * tree + leafIndex
            address.setTreeIndex(treeIndex)
            nodes[0] = engine.hashLeaf(address, seed, secret)
            val authPath = holderArr[tree].secondary as Array<ByteArray>
            // Set again after hashing the leaf, because the climb below reads the index back from
            // the address bytes.
            address.setTreeIndex(treeIndex)
            for (level in 0 until height) {
                address.setTreeHeight(level + 1)
                val addressBytes = address.bytes
                // Bit `level` of leafIndex tells whether the running node is a left child (0) or a
                // right child (1). Example: height 2 and leafIndex 2 gives left at level 0, so
                // hash(node, path[0]), then right at level 1, so hash(path[1], node).
                if (leafIndex / (1 shl level) % 2 == 0) {
                    // A left child's parent index is index / 2. A right child's is (index - 1) /
                    // 2, which is the same value once the index is odd. The index is read from
                    // byte offset 28 of the address.
                    address.setTreeIndex(ByteUtil.readInt(28, addressBytes) / 2)
                    nodes[1] = engine.hashNodes(address, seed, nodes[0], authPath[level])
                } else {
                    address.setTreeIndex((ByteUtil.readInt(28, addressBytes) - 1) / 2)
                    nodes[1] = engine.hashNodes(address, seed, authPath[level], nodes[0])
                }
                // nodes[0] always holds the node climbed so far. nodes[1] is only scratch space.
                nodes[0] = nodes[1]
            }
            roots[tree] = nodes[0]
        }
        // The roots are hashed with a copy of the address, so the caller's address keeps its last
        // tree index and height.
        val rootAddress = HashAddress(address)
        rootAddress.resetType(4)
        rootAddress.setKeyPair(address.getKeyPair())
        return engine.hashRoots(rootAddress, seed, ByteUtil.concat(roots))
    }

    /**
     * The compareAndSet makes only the first call notify. Later calls change nothing.
     */
    @Synchronized
    fun signal() {
        if ((value as AtomicBoolean).compareAndSet(false, true)) {
            (this as java.lang.Object).notify()
        }
    }

    /**
     * Derives, for each tree, the leaf secret selected by the digest plus one sibling hash per
     * level. Each result pairs as (secret, path), the form encodeSecret consumes.
     */
    fun deriveShares(
        address: HashAddress,
        digest: ByteArray,
        secretSeed: ByteArray,
        seed: ByteArray
    ): Array<MultiTypeHolder> {
        val treeAddress = HashAddress(address)
        val engine = value as SigEngine
        val height = engine.treeHeight
        val treeCount = engine.treeCount
        val indices = unpackBits(height, treeCount, digest)
        val holderArr: Array<MultiTypeHolder?> = arrayOfNulls<MultiTypeHolder>(treeCount)
        for (tree in 0 until treeCount) {
            val leafIndex = indices[tree]
            // The address is reset at the start of every tree, because the previous tree left its
            // height and index changed.
            treeAddress.resetType(6)
            treeAddress.setKeyPair(address.getKeyPair())
            treeAddress.setTreeHeight(0)
            val treeStart = engine.leavesPerTree * tree
            treeAddress.setTreeIndex(treeStart + leafIndex)
            // Order matters: the secret is derived with the address as set above, and only then is
            // the word at byte offset 16 set to 3 for hashing.
            val secret: ByteArray = engine.deriveSecret(treeAddress, seed, secretSeed)
            ByteUtil.writeInt(3, 16, treeAddress.bytes)
            val authPath = arrayOfNulls<ByteArray>(height)
            for (level in 0 until height) {
                val span = 1 shl level
                // The sibling subtree at this level covers `span` leaves starting here. Example:
                // leafIndex 5 in tree 0 gives start 4 at level 0, start 6 at level 1 and start 0
                // at level 2.
                val siblingStart = (leafIndex / span xor 1) * span + treeStart
                // A start that is not a multiple of span leaves that path entry null. With
                // treeStart = leavesPerTree * tree, this happens only when leavesPerTree is not a
                // multiple of span.
                val sibling: ByteArray?
                if (siblingStart ushr level shl level != siblingStart) {
                    sibling = null
                } else {
                    // Builds the subtree root bottom-up with a stack of partial nodes
                    val stack = LinkedList<TreeNode>()
                    val leafAddress = HashAddress(treeAddress)
                    // Hashes all `span` leaves of the sibling subtree in order. Cost grows with
                    // span, so the top level rebuilds half the tree.
                    for (offset in 0 until span) {
                        leafAddress.resetType(6)
                        leafAddress.setKeyPair(treeAddress.getKeyPair())
                        leafAddress.setTreeHeight(0)
                        var nodeIndex = siblingStart + offset
                        leafAddress.setTreeIndex(nodeIndex)
                        val leafSecret: ByteArray = engine.deriveSecret(leafAddress, seed, secretSeed)
                        ByteUtil.writeInt(3, 16, leafAddress.bytes)
                        var node: ByteArray = engine.hashLeaf(leafAddress, seed, leafSecret)
                        leafAddress.setTreeHeight(1)
                        // Height counting here starts at 1 for a leaf, so merging two leaves
                        // yields height 2. This matches the address height level + 1 that
                        // encodeSecret uses for parents.
                        var nodeHeight = 1
                        // Index 0 is the stack top. Equal heights mean the top is the left sibling
                        // of the new node.
                        while (!stack.isEmpty() && stack[0].height == nodeHeight) {
                            // The new node is always the right child here, so its index is odd and
                            // (index - 1) / 2 is the parent's index.
                            nodeIndex--
                            nodeIndex /= 2
                            leafAddress.setTreeIndex(nodeIndex)
                            node = engine.hashNodes(leafAddress, seed, stack.removeAt(0).value, node)
                            nodeHeight++
                            leafAddress.setTreeHeight(nodeHeight)
                        }
                        stack.add(0, TreeNode(node, nodeHeight))
                    }
                    // After span leaves, exactly one node is left: the subtree root.
                    sibling = stack[0].value
                }
                authPath[level] = sibling
            }
            holderArr[tree] = MultiTypeHolder(secret, 25, authPath, false)
        }
        return holderArr as Array<MultiTypeHolder>
    }

    /**
     * Lock-free update: it retries until the compare-and-set succeeds, so a concurrent writer
     * never loses an update silently.
     */
    fun updateState(newState: a0_2<*>) {
        var flow: u_2<Any?>
        var expected: Any?
        var update: Any?
        do {
            flow = value as u_2<Any?>
            expected = flow.e()
            val current = expected as a0_2<*>?
            update = current
            // The initial c0_2.b and any v_2 state are always replaced. A d_2 state is replaced
            // only by a newState with a larger `a`. An r_2 state is kept, and any other type
            // throws.
            if (update !is androidx.datastore.core.v_2<*> && update != c0_2.b) {
                if (update !is androidx.datastore.core.d_2<*>) {
                    if (update !is androidx.datastore.core.r_2<*>) {
                        throw NoWhenBranchMatchedException()
                    }
                } else if (newState.a > current!!.a) {
                    update = newState
                }
            } else {
                update = newState
            }
            // The flow compares against its own null marker, so both a null expected value and a
            // null update must be mapped to it before the compare-and-set.
            val nullSymbol = kotlinx.coroutines.flow.internal.b_2.b
            if (expected == null) {
                expected = nullSymbol
            }
            if (update == null) {
                update = nullSymbol
            }
        } while (!flow.g(expected, update))
    }

    /**
     * Stores the computer with conflict mode 5 (CONFLICT_REPLACE), so a row hitting a unique
     * constraint is replaced rather than duplicated.
     */
    fun insertComputer(details: ComputerEntry) {
        val values = ContentValues()
        values.put("UUID", details.uuid)
        values.put("ComputerName", details.name)
        try {
            // JSONObject.put with a null value removes the key, so absent addresses are simply
            // missing. parseAddress maps them back to null.
            val addresses = JSONObject()
            addresses.put("local", addressToJson(details.localAddress))
            addresses.put("remote", addressToJson(details.remoteAddress))
            addresses.put("manual", addressToJson(details.manualAddress))
            addresses.put("ipv6", addressToJson(details.ipv6Address))
            values.put("Addresses", addresses.toString())
        } catch (e: JSONException) {
            throw RuntimeException(e)
        }
        values.put("MacAddress", details.macAddress)
        try {
            val cert: Certificate? = details.serverCert
            if (cert != null) {
                values.put("ServerCert", cert.encoded)
            } else {
                values.put("ServerCert", null as ByteArray?)
            }
        } catch (e: CertificateEncodingException) {
            // A certificate that cannot be encoded is stored as null rather than failing the whole
            // insert.
            values.put("ServerCert", null as ByteArray?)
            e.printStackTrace()
        }
        (value as SQLiteDatabase).insertWithOnConflict("Computers", null, values, 5)
    }

    @Throws(IOException::class)
    fun writeByte(byte: Int) {
        (value as OutputStream).write(byte)
    }

    @Throws(IOException::class)
    fun writeBytes(buf: ByteArray, off: Int, len: Int) {
        (value as OutputStream).write(buf, off, len)
    }

    // Writes a length: short form below 128, otherwise a count byte with the high bit set followed by big-endian bytes
    @Throws(IOException::class)
    fun writeVarint(length: Int) {
        var remaining = length
        if (remaining >= 128) {
            // Bytes are filled from the end of a 5-byte buffer, so up to four value bytes plus one
            // count byte fit, which covers any Int.
            var pos = 5
            val bArr = ByteArray(5)
            while (true) {
                val next = pos - 1
                bArr[next] = remaining.toByte()
                remaining = remaining ushr 8
                if (remaining == 0) {
                    pos -= 2
                    // `next` is the index of the highest value byte, so 5 - next is the number of
                    // value bytes, OR'd with 0x80.
                    bArr[pos] = (5 - next or 0x80).toByte()
                    writeBytes(bArr, pos, 6 - next)
                    return
                }
                pos = next
            }
        }
        writeByte(remaining)
    }

    @Throws(IOException::class)
    fun writeObjects(objects: Array<Asn1Convertible>) {
        for (asn1Object in objects) {
            asn1Object.toASN1Primitive().encodeTo(this, true)
        }
    }

    @Throws(IOException::class)
    fun writeOctets(tagNo: Int, contents: ByteArray, tagExplicitly: Boolean) {
        writeTagIfNeeded(tagNo, tagExplicitly)
        writeVarint(contents.size)
        writeBytes(contents, 0, contents.size)
    }

    @Throws(IOException::class)
    fun writeIndefinite(tagExplicitly: Boolean, tagNo: Int, objects: Array<Asn1Convertible>) {
        writeTagIfNeeded(tagNo, tagExplicitly)
        // 0x80 opens an indefinite length. The two zero bytes after the contents close it.
        writeByte(128)
        writeObjects(objects)
        writeByte(0)
        writeByte(0)
    }

    override fun a(menu: o_2, item: MenuItem): Boolean {
        when (tag) {
            5 -> {
                val listener = (value as ActionMenuView).A
                var handled = false
                if (listener != null) {
                    val toolbar = (listener as ProxyHolder).value as Toolbar
                    val consumed: Boolean
                    if (toolbar.O.a(item)) {
                        consumed = true
                    } else {
                        val callback = toolbar.p1
                        consumed = if (callback != null) {
                            ((callback as TaggedRef).value as n0_2).b.a.onMenuItemSelected(0, item)
                        } else false
                    }
                    if (consumed) {
                        handled = true
                    }
                }
                return handled
            }
            else -> {
                val callback = (value as Toolbar).o2
                return false
            }
        }
    }

    // Tag numbers from 31 up use the multi-byte form, seven bits per byte
    @Throws(IOException::class)
    fun writeHeader(tag: Int, length: Int) {
        if (length < 31) {
            writeByte(tag or length)
        } else {
            val bArr = ByteArray(6)
            var i = 5
            // The last byte keeps the low seven bits with the high bit clear, which ends the tag
            // number.
            bArr[5] = (length and 127).toByte()
            var remaining = length
            while (remaining > 127) {
                remaining = remaining ushr 7
                i--
                bArr[i] = ((remaining and 127 or 128).toByte())
            }
            i--
            bArr[i] = (tag or 31).toByte()
            writeBytes(bArr, i, 6 - i)
        }
    }

    @Throws(IOException::class)
    fun writeTagIfNeeded(tag: Int, tagExplicitly: Boolean) {
        if (tagExplicitly) {
            writeByte(tag)
        }
    }

    /**
     * The panel is looked up by the root menu. When a submenu closes, the root's panel is closed
     * with true rather than allMenusAreClosing.
     */
    override fun c(menu: o_2, allMenusAreClosing: Boolean) {
        var closedMenu = menu
        val root: o_2 = menu.k()
        var index = 0
        val isSubMenu = root !== menu
        if (isSubMenu) {
            closedMenu = root
        }
        val callbackDelegate = value as g0_2
        val panels = callbackDelegate.p1
        // A null panel list is treated as empty, so no panel is found and nothing is closed.
        val panelCount = if (panels != null) panels.size else 0
        var panel: f0?
        while (true) {
            if (index >= panelCount) {
                panel = null
                break
            }
            panel = panels!![index]
            if (panel != null && panel.h === closedMenu) {
                break
            }
            index++
        }
        if (panel != null) {
            if (isSubMenu) {
                callbackDelegate.q(panel.a, panel, root)
                callbackDelegate.s(panel, true)
            } else {
                callbackDelegate.s(panel, allMenusAreClosing)
            }
        }
    }

    @Throws(IOException::class)
    fun writeAsn1(primitive: Asn1Object) {
        primitive.encodeTo(this, true)
    }

    override fun create(): Any {
        val factory = value as com.lxj.xpopup.util.d_2
        val diskExecutor = factory.b as TaskExecutor
        val jobListener = factory.f as com.bumptech.glide.load.engine.c_2
        val resourceListener = factory.g as com.bumptech.glide.load.engine.c_2
        val sourceExecutor = factory.c as TaskExecutor
        val unlimitedExecutor = factory.d as TaskExecutor
        val animationExecutor = factory.e as TaskExecutor
        val pool = factory.h as ObjectPool
        // The constructor takes the executors first and the listeners after them, unlike the field
        // order read above.
        return LoadJob(
            diskExecutor,
            sourceExecutor,
            unlimitedExecutor,
            animationExecutor,
            jobListener,
            resourceListener,
            pool
        )
    }

    override fun d(menu: o_2) {
        when (tag) {
            5 -> {
                val callback = (value as ActionMenuView).v
                if (callback != null) {
                    callback.d(menu)
                }
            }
            else -> {
                val toolbar = value as Toolbar
                val presenter = toolbar.a_3.t
                // Providers are notified only when there is no presenter or presenter.k() is
                // false.
                if (presenter == null || !presenter.k()) {
                    for (provider in toolbar.O.b as CopyOnWriteArrayList<androidx.core.view.t_2>) {
                        (provider as t0_2).a.s(menu)
                    }
                }
                val callback = toolbar.o2
                if (callback != null) {
                    callback.d(menu)
                }
            }
        }
    }

    @Throws(IOException::class)
    fun writeAsn1Array(primitives: Array<Asn1Object>) {
        for (primitive in primitives) {
            primitive.encodeTo(this, true)
        }
    }

    /**
     * The response code is forwarded before the activity finishes. The activity always finishes,
     * even when the result is not RESULT_OK (-1) or the code is non-zero, and those cases are only
     * logged.
     */
    override fun e(result: Any?) {
        val activityResult = result as ActivityResult
        val activity = value as ProxyBillingActivityV2
        val data = activityResult.b
        val responseCode = zzc.zzi(data, "ProxyBillingActivityV2").a
        val receiver = activity.f
        if (receiver != null) {
            receiver.send(responseCode, data?.extras)
        }
        val resultCode = activityResult.a
        if (resultCode != -1 || responseCode != 0) {
            zzc.zzo(
                "ProxyBillingActivityV2",
                "Alternative billing only dialog finished with resultCode " + resultCode +
                        " and billing's responseCode: " + responseCode
            )
        }
        activity.finish()
    }

    /**
     * Reads a curve point whose first byte gives the encoding. With field size k, 2 and 3 take k +
     * 1 bytes in total and 4, 6 and 7 take 2k + 1. Example: k = 32 gives 33 or 65 bytes.
     */
    @Throws(IOException::class)
    override fun f(byteArrayInputStream: ByteArrayInputStream): KeyParams {
        // A leading 0 is rejected as an invalid key. Any other unlisted prefix fails with its hex
        // value in the message.
        val read: Int = byteArrayInputStream.read()
        if (read < 0) {
            throw EOFException()
        } else if (read != 0) {

            val compressed = read == 2 || read == 3

            if (compressed || read == 4 || read == 6 || read == 7) {
                val params = value as DomainParams
                val curve = params.curve
                val k: Int = curve.encodedFieldSize()
                val i = if (compressed) k + 1 else k * 2 + 1
                val bArr = ByteArray(i)
                bArr[0] = read.toByte()
                // A short read throws EOFException instead of decoding a partial point.
                if (StreamUtil.readFully(byteArrayInputStream, bArr, 1, i - 1) == i - 1) {

                    return PublicKeyParams(
                        curve.decodePoint(bArr),
                        params
                    )
                } else {
                    throw EOFException()
                }
            } else {
                throw IOException(
                    "Sender's public key has invalid point encoding 0x" + Integer.toString(
                        read,
                        16
                    )
                )
            }
        } else {
            throw IOException("Sender's public key invalid.")
        }
    }

    override fun applyFont(tf: Typeface?) {
        val helper = value as com.google.android.material.internal.b_2
        if (helper.o(tf)) {
            helper.i(false)
        }
    }

    /**
     * Tag 15 builds a new DataWrapper on every call. Every other tag returns value unchanged.
     */
    override fun get(): Any? {
        return when (tag) {
            15 -> {
                val source = (value as InstanceSource).get() as DataSource
                DataWrapper(source, 1)
            }
            else -> value
        }
    }

    override fun buildAssetFetcher(manager: AssetManager, path: String): com.bumptech.glide.load.data.e_2<*> {
        return k_2(manager, path, 0)
    }

    override fun onComputerUpdated(details: ComputerEntry) {
        when (tag) {
            1 -> {
                val activity = value as AppView
                // Updates for other computers are ignored, and so are all updates while activity.j
                // is set.
                if (!activity.j && details.uuid.equals(activity.c, ignoreCase = true)) {
                    val state = details.state
                    if (state == State.OFFLINE) {
                        activity.runOnUiThread(DispatchRunnable(this, 1))
                    } else if (state == State.ONLINE && details.pairState != PairState.PAIRED) {
                        activity.runOnUiThread(com.google.common.util.concurrent.b_2(this, 1, details, false))
                    } else {
                        val rawAppList = details.rawAppList
                        // Only a changed app list is parsed again. The `!=` here compares
                        // contents, not references.
                        if (rawAppList != null && rawAppList != activity.h_2) {
                            activity.i = details.runningGameId
                            activity.h_2 = details.rawAppList
                            try {
                                val list = AppListParser.parse(StringReader(details.rawAppList))
                                activity.runOnUiThread(com.google.common.util.concurrent.b_2(activity, 3, list, false))
                                activity.runOnUiThread(com.google.common.util.concurrent.b_2(activity, 2, details, false))
                                // The poller is stopped after the first app list that parses
                                // successfully.
                                val poller = activity.g
                                if (poller != null) {
                                    poller.stop()
                                    activity.g = null
                                }
                            } catch (e: XmlPullParserException) {
                                e.printStackTrace()
                            } catch (e: IOException) {
                                e.printStackTrace()
                            }
                        } else {
                            // With an unchanged list, the UI is refreshed only when the running
                            // game changes.
                            val runningGameId = details.runningGameId
                            if (runningGameId != activity.i) {
                                activity.i = runningGameId
                                activity.runOnUiThread(com.google.common.util.concurrent.b_2(activity, 2, details, false))
                            }
                        }
                    }
                }
            }
            else -> {
                val activity = value as PcView
                if (!activity.e) {
                    activity.runOnUiThread(com.google.common.util.concurrent.b_2(this, 6, details, false))
                    // Only paired computers are passed on to activity.c.
                    if (details.pairState == PairState.PAIRED) {
                        activity.c.h(details, false, false)
                    }
                }
            }
        }
    }

    override fun buildUriFetcher(uri: Uri): com.bumptech.glide.load.data.e_2<*> {
        return com.bumptech.glide.load.data.a(value as ContentResolver, uri, 1)
    }

    /**
     * Tag 19 loads from assets. Every other tag resolves local URIs.
     */
    override fun build(registry: LoaderRegistry): Loader {
        return when (tag) {
            19 -> AssetLoader(0, value as AssetManager, this)
            else -> LocalUriLoader(this)
        }
    }

    /**
     * Only a root menu reports onMenuOpened, and only while the delegate is not marked n2.
     * Submenus still return true.
     */
    override fun o(menu: o_2): Boolean {
        if (menu === menu.k()) {
            val callbackDelegate = value as g0_2
            if (callbackDelegate.L) {
                val callback = callbackDelegate.l.callback
                if (callback != null && !callbackDelegate.n2) {
                    callback.onMenuOpened(108, menu)
                }
            }
        }
        return true
    }

    @Synchronized
    fun awaitRelease2() {
        // Loops on the flag, not on the wakeup, so spurious wakeups and interrupts go back to
        // waiting. An interrupt is logged only when the release had not happened yet.
        while (!(value as AtomicBoolean).get()) {
            try {
                (this as java.lang.Object).wait()
            } catch (e: InterruptedException) {
                if (!(value as AtomicBoolean).get()) {
                    Logger.log(
                        5, e,
                        "Queue's awaitRelease() has been interrupted abruptly while it wasn't released by the release() method."
                    )
                }
            }
        }
    }

    /**
     * A null value never matches, because equals(null) is false.
     */
    override fun test(event: Any): Boolean {
        return ((event as GattEvent).target as BluetoothGattDescriptor).equals(value as BluetoothGattDescriptor?)
    }

    fun currentState(): a0_2<*> {
        return (value as u_2<*>).e() as a0_2<*>
    }

    fun newBerOutput(): BerOutput {
        return BerOutput(value as OutputStream, 28)
    }

    companion object {
        @Volatile
        @JvmField
        var instance: TaggedWrapper? = null

        @JvmField
        val defaultInstance: TaggedWrapper = TaggedWrapper(8, false)

        /**
         * Bytes writeVarint emits for a length. Example: 127 gives 1, 200 gives 2 (0x81 0xC8), and
         * 300 gives 3.
         */
        @JvmStatic
        fun byteCount(length: Int): Int {
            if (length < 128) {
                return 1
            }

            var result = 2
            var remaining = length

            while (true) {
                remaining = remaining ushr 8
                if (remaining == 0) {
                    return result
                }
                result++
            }
        }

        /**
         * Total encoded size with a one-byte tag. Example: 300 content bytes with a tag gives 3 +
         * 1 + 300 = 304.
         */
        @JvmStatic
        fun fieldSize(length: Int, withTag: Boolean): Int {
            return byteCount(length) + (if (withTag) 1 else 0) + length
        }

        /**
         * Bytes writeHeader emits for a tag number. Example: 30 gives 1, 100 gives 2, and 200
         * gives 3.
         */
        @JvmStatic
        fun varintSize(tagNo: Int): Int {
            if (tagNo < 31) {
                return 1
            }
            var result = 2
            var remaining = tagNo
            while (true) {
                remaining = remaining ushr 7
                if (remaining == 0) {
                    return result
                }
                result++
            }
        }

        @JvmStatic
        fun getLocaleString(): String {
            var result: String? = ""
            try {
                result = Locale.getDefault().toString()
            } catch (th: Throwable) {
            }
            if (result == null) {
                result = ""
            }
            return result
        }

        @JvmStatic
        fun getTimeZoneName(): String {
            var result: String? = ""
            try {
                result = TimeZone.getDefault().getDisplayName(false, 0)
            } catch (th: Throwable) {
            }
            if (result == null) {
                result = ""
            }
            return result
        }

        /**
         * Returns the boot time in wall-clock milliseconds, truncated to a whole second. Example:
         * now 10_500_750 and elapsed 2_000_300 give "8500000". Returns "" on failure.
         */
        @JvmStatic
        fun getUptimeSeconds(): String {
            var uptimes = ""
            try {
                val bootTime = System.currentTimeMillis() - SystemClock.elapsedRealtime()
                uptimes = "" + (bootTime - bootTime % 1000L)
            } catch (th: Throwable) {
            }
            return uptimes
        }

        /**
         * Returns "" without the permission, null when no network is active or the type is neither
         * Wi-Fi (1) nor mobile (0), and "UNKNOW" for unlisted mobile subtypes.
         */
        @JvmStatic
        fun getNetworkType(context: Context): String? {
            if (lacksPermission(context, "android.permission.ACCESS_NETWORK_STATE")) {
                return ""
            }
            var result: String? = null
            try {
                val activeNetworkInfo =
                    (context.getSystemService("connectivity") as ConnectivityManager).activeNetworkInfo
                if (activeNetworkInfo != null) {
                    if (activeNetworkInfo.type == 1) {
                        result = "WIFI"
                    } else if (activeNetworkInfo.type == 0) {
                        when (activeNetworkInfo.subtype) {
                            1, 2, 4, 7, 11 -> result = "2G"
                            3, 5, 6, 8, 9, 10, 12, 14, 15 -> result = "3G"
                            13 -> result = "4G"
                            else -> result = "UNKNOW"
                        }
                    }
                }
            } catch (th: Throwable) {
            }
            return result
        }

        @JvmStatic
        fun fromCollectionInfo(
            rowCount: Int,
            columnCount: Int,
            selection: Int,
            hierarchical: Boolean
        ): TaggedWrapper {
            // obtain takes hierarchical before selection, so the arguments are reordered here.
            return TaggedWrapper(
                AccessibilityNodeInfo.CollectionInfo.obtain(
                    rowCount,
                    columnCount,
                    hierarchical,
                    selection
                ), 25
            )
        }

        /**
         * Returns "0:0" when the keyguard is not secure. Otherwise returns "1:" plus the newest
         * modification time of the listed files. File.lastModified gives 0 for unreadable files,
         * so this can be "1:0". Returns "" on failure.
         */
        @JvmStatic
        fun getLockTimestamp(context: Context): String {
            return try {
                if (!(context.getSystemService(
                        "keyguard"
                    ) as KeyguardManager).isKeyguardSecure
                ) {
                    "0:0"
                } else {
                    val lockFiles: Array<String> = arrayOf(
                        "/data/system/password.key",
                        "/data/system/gesture.key",
                        "/data/system/gatekeeper.password.key",
                        "/data/system/gatekeeper.gesture.key",
                        "/data/system/gatekeeper.pattern.key"
                    )
                    var locktimeStamp: Long = 0
                    for (index in 0 until 5) {
                        val filePath: String = lockFiles[index]
                        val time: Long = try {
                            File(filePath).lastModified()
                        } catch (th: Throwable) {
                            -1L
                        }
                        locktimeStamp = Math.max(time, locktimeStamp)
                    }
                    "1:$locktimeStamp"
                }
            } catch (th: Throwable) {
                ""
            }
        }

        /**
         * Registering a null receiver only returns the sticky battery intent. The result is
         * "charging:level", such as "1:85". A null intent throws at the !! and yields "".
         */
        @JvmStatic
        fun getBatteryState(context: Context): String {
            try {
                val filter = IntentFilter("android.intent.action.BATTERY_CHANGED")
                val intent: Intent? = if (Build.VERSION.SDK_INT >= 33) {
                    ReceiverCompat.register(context, filter)
                } else {
                    context.registerReceiver(null, filter)
                }
                val level: Int = intent!!.getIntExtra("level", -1)
                val status: Int = intent.getIntExtra("status", -1)
                // Status 2 (charging) and 5 (full) both count as charging.
                val charging = status == 2 || status == 5
                val sb = StringBuilder()
                sb.append(if (charging) "1" else "0")
                sb.append(":")
                sb.append(level)
                return sb.toString()
            } catch (th: Throwable) {
                return ""
            }
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun parseAddress(key: String, json: JSONObject): PairedPcIdentity? {
            if (!json.has(key)) {
                return null
            }

            val obj = json.getJSONObject(key)
            return PairedPcIdentity(
                obj.getString("address"),
                obj.getInt("port")
            )
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun addressToJson(address: PairedPcIdentity?): JSONObject? {
            // Return null if this address is null
            if (address == null) {
                return null
            }

            val json = JSONObject()
            json.put("address", address.address)
            json.put("port", address.port)
            return json
        }

        @JvmStatic
        fun getInstance(context: Context): TaggedWrapper {
            if (instance == null) {
                synchronized(TaggedWrapper::class.java) {
                    if (instance == null) {
                        instance = TaggedWrapper(context)
                    }
                }
            }
            return instance!!
        }

        /**
         * Layout: 0x01, two code chars (low byte of each), an 8-byte little-endian timestamp, 2
         * random bytes, type, flag, key, 2-byte little-endian s, 2 random bytes, 0x00, and 4
         * random bytes. A 16-byte key gives 24 + 16 = 40 bytes.
         */
        @JvmStatic
        @Throws(UnsupportedEncodingException::class)
        fun buildPacket(
            code: String,
            timestamp: Long,
            sessionKey: SessionKey,
            s: Short,
            feedbackReceiver: FeedbackReceiver?
        ): TaggedWrapper {
            val random: SecureRandom = RandomSource.DEFAULT
            val parts = arrayOfNulls<ByteArray>(12)

            parts[0] = byteArrayOf(0x01)
            // code must have at least two characters, otherwise indexing throws. Characters above
            // 0xFF lose their high byte.
            parts[1] = byteArrayOf(
                (code[0].code and 0xff).toByte(),
                (code[1].code and 0xff).toByte()
            )
            parts[2] = byteArrayOf(
                timestamp.toByte(),
                (timestamp shr 8).toByte(),
                (timestamp shr 16).toByte(),
                (timestamp shr 24).toByte(),
                (timestamp shr 32).toByte(),
                (timestamp shr 40).toByte(),
                (timestamp shr 48).toByte(),
                (timestamp shr 56).toByte()
            )
            val firstNonce = ByteArray(2)
            RandomSource.get().nextBytes(firstNonce)
            parts[3] = firstNonce

            // Must run before typeByte, flagByte and keyBytes are read.
            sessionKey.prepare()
            parts[4] = byteArrayOf(sessionKey.typeByte)
            parts[5] = byteArrayOf(sessionKey.flagByte)
            parts[6] = sessionKey.keyBytes.clone()
            parts[7] = byteArrayOf(s.toByte(), (s.toInt() shr 8).toByte())

            val secondNonce = ByteArray(2)
            RandomSource.get().nextBytes(secondNonce)
            parts[8] = secondNonce
            parts[9] = byteArrayOf(0x00)
            parts[10] = ByteArray(0).clone()

            val thirdNonce = ByteArray(4)
            RandomSource.get().nextBytes(thirdNonce)
            parts[11] = thirdNonce

            var total = 0
            for (k in 0 until 12) {
                total += parts[k]!!.size
            }

            var combined: ByteArray? = null
            var offset = 0

            for (k in 0 until 12) {
                val part = parts[k]!!
                if (combined == null) {
                    // The first part is copied into a buffer already sized to the total. Later
                    // parts are appended at `offset`.
                    combined = Arrays.copyOf(part, total)
                    offset = part.size
                } else {
                    System.arraycopy(
                        part,
                        0,
                        combined,
                        offset,
                        part.size
                    )
                    offset += part.size
                }
            }
            return TaggedWrapper(combined as Any?, 24)
        }

        @JvmStatic
        fun lacksPermission(context: Context, permission: String): Boolean {
            return context.packageManager.checkPermission(
                permission,
                context.packageName
            ) != PackageManager.PERMISSION_GRANTED
        }

        @JvmStatic
        fun getInternalFreeSpace(): String {
            var freeSpace: Long = 0
            try {
                val statFs = StatFs(Environment.getDataDirectory().path)
                // The multiplication is done in Long, because block count times block size can
                // exceed Int for large storage.
                val blockSizeLong = statFs.blockSize.toLong()
                freeSpace = statFs.availableBlocks * blockSizeLong
            } catch (th: Throwable) {
            }
            return androidx.privacysandbox.ads.adservices.java.internal.a.k(freeSpace, "")
        }

        @JvmStatic
        fun getSdcardFreeSpace(): String {
            var freeSpace: Long = 0
            try {
                val statFs = StatFs("/sdcard")
                freeSpace = statFs.blockSize.toLong() * statFs.availableBlocks
            } catch (th: Throwable) {
            }
            return androidx.privacysandbox.ads.adservices.java.internal.a.k(freeSpace, "")
        }

        @JvmStatic
        fun getAirplaneModeState(context: Context): String {
            var mode = 0
            try {
                mode = Settings.System.getInt(
                    context.contentResolver, "airplane_mode_on", 0
                )
            } catch (th: Throwable) {
            }
            // Only an exact 1 reports "1". Any read failure reports "0".
            return if (mode == 1) "1" else "0"
        }

        // Reads count values of the given bit width from the bytes, most significant bits first
        @JvmStatic
        fun unpackBits(bits: Int, count: Int, bytes: ByteArray): IntArray {
            // Precondition: bytes must hold at least ceil(bits * count / 8) bytes, and bits must
            // stay at most 31 so each value fits an Int.
            val result = IntArray(count)
            var bigInteger: BigInteger = BigInteger.ZERO
            var byteIndex = 0
            var available = 0
            for (i in 0 until count) {
                // Pulls whole bytes until enough unread bits are buffered. `available` counts bits
                // not yet consumed from the low end.
                while (available < bits) {
                    bigInteger = bigInteger.shiftLeft(8)
                        .add(BigInteger.valueOf((bytes[byteIndex].toInt() and 255).toLong()))
                    byteIndex++
                    available += 8
                }
                available -= bits
                // Example: bits 4, count 3, bytes AB CD gives [0xA, 0xB, 0xC]. Any trailing bits
                // are ignored.
                result[i] = bigInteger.shiftRight(available).mod(
                    BigInteger.valueOf(2L).pow(bits)
                ).toInt()
            }
            return result
        }

        @JvmStatic
        fun getAudioVolumes(context: Context?): String {
            val result = JSONObject()
            try {
                val audioManager = context!!
                    .getSystemService("audio") as AudioManager
                // Reported as "1" when ringer mode is 0 (silent). A failure before the puts,
                // including a null context, returns "{}".
                val ringerMode: Int = if (audioManager.ringerMode == 0) {
                    1
                } else {
                    0
                }
                val call: Int = audioManager.getStreamVolume(0)
                val system: Int = audioManager.getStreamVolume(1)
                val ring: Int = audioManager.getStreamVolume(2)
                val music: Int = audioManager.getStreamVolume(3)
                val alarm: Int = audioManager.getStreamVolume(4)
                result.put("ringermode", "" + ringerMode)
                result.put("call", "" + call)
                result.put("system", "" + system)
                result.put("ring", "" + ring)
                result.put("music", "" + music)
                result.put("alarm", "" + alarm)
            } catch (th: Throwable) {
            }
            return result.toString()
        }

        /**
         * A stored count of 2 or more turns resend off, and a read IOException turns it on. Any
         * other failure, such as an unparsable count, passes the file to f_2.o and keeps the old
         * count.
         */
        @JvmStatic
        fun updateResendSigQuit() {
            if (instance != null && instance!!.value as SigQuitState? != null) {
                val state = instance!!.value as SigQuitState
                val file = state.file

                try {
                    state.count = Integer.decode(f_2.c(file.absolutePath))
                    if (state.count >= 2) {
                        NativeImpl.setResendSigQuit(false)
                    } else {
                        NativeImpl.setResendSigQuit(true)
                    }
                } catch (e: IOException) {
                    NativeImpl.setResendSigQuit(true)
                } catch (th: Throwable) {
                    f_2.o(file)
                }
            }
        }

        @JvmStatic
        fun markResumed() {
            if (instance != null && instance!!.value as SigQuitState? != null) {
                val state = instance!!.value as SigQuitState
                // The persisted count grows only while resend is on, so updateResendSigQuit turns
                // resend off once the count reaches 2.
                if (NativeImpl.isResendSigQuit()) {
                    try {
                        f_2.h(state.file, (state.count + 1).toString(), false)
                    } catch (th: Throwable) {
                        d_2.c()
                    }
                }

                state.lastResumeTime = SystemClock.uptimeMillis()
                state.resumed = true
            }
        }

        private fun finishCpuRead(
            cpuStream: FileReader?,
            cpuReader: BufferedReader?
        ): String {
            if (cpuStream != null) {
                try {
                    cpuStream.close()
                } catch (ignored: Throwable) {
                }
            }

            if (cpuReader != null) {
                try {
                    cpuReader.close()
                } catch (ignored: Throwable) {
                }
            }

            return ""
        }

        @JvmStatic
        fun readCpuModel(): String {
            var cpuStream: FileReader? = null
            var cpuReader: BufferedReader? = null

            try {
                cpuStream = FileReader("/proc/cpuinfo")
                cpuReader = BufferedReader(cpuStream)

                // Only the first line of /proc/cpuinfo is read, and the text after its first colon
                // plus whitespace is returned. For example, "model name : X" returns "X".
                val output = cpuReader.readLine()
                val parts = output.split(Regex(":\\s+"), 2).toTypedArray()

                if (parts.size > 1) {
                    try {
                        cpuStream.close()
                    } catch (ignored: Throwable) {
                    }
                    try {
                        cpuReader.close()
                    } catch (ignored: Throwable) {
                    }
                    return parts[1]
                }

                // An empty file or a line without ": " closes both readers and returns "".
                return finishCpuRead(cpuStream, cpuReader)
            } catch (e: Throwable) {
                return finishCpuRead(cpuStream, cpuReader)
            }
        }

        /**
         * Column order must match the row written by insertComputer: 0 UUID, 1 name, 2 addresses
         * JSON, 3 MAC, 4 certificate.
         */
        @JvmStatic
        fun fromCursor(cursor: Cursor): ComputerEntry {
            val details = ComputerEntry()
            details.uuid = cursor.getString(0)
            details.name = cursor.getString(1)

            // Extract the JSON object of addresses
            try {
                val addresses = JSONObject(cursor.getString(2))
                details.localAddress = parseAddress("local", addresses)
                details.remoteAddress = parseAddress("remote", addresses)
                details.manualAddress = parseAddress("manual", addresses)
                details.ipv6Address = parseAddress("ipv6", addresses)
            } catch (e: JSONException) {
                throw RuntimeException(e)
            }
            // httpsPort comes from the stored remote address and falls back to 47989 when none was
            // stored.
            val remoteAddress = details.remoteAddress
            if (remoteAddress != null) {
                details.httpsPort = remoteAddress.port
            } else {
                details.httpsPort = 47989
            }
            details.macAddress = cursor.getString(3)

            try {
                // Decode the blob that contains the DER certificate
                val blob = cursor.getBlob(4)
                // A missing blob leaves serverCert null. A blob that does not parse is logged and
                // also leaves it null.
                if (blob != null) {
                    val cf = CertificateFactory.getInstance("X.509")
                    details.serverCert = cf.generateCertificate(
                        ByteArrayInputStream(blob)
                    ) as X509Certificate?
                }
            } catch (e: CertificateException) {
                e.printStackTrace()
            }

            // Live state is not persisted, so every loaded entry starts as UNKNOWN.
            details.state = State.UNKNOWN

            return details
        }
    }

}
