// Left out of the build (src/build/excluded.txt, "do not compile yet"): members of
// app/runtime/RuntimeHolder.java as the first commit has them, under the class declaration it has.
// They name classes that are not in the tree (see README). kind, the four fields and the rest of
// the class are in RuntimeHolder.java.
package app.runtime;

import app.shared.MultiTypeHolder;
import app.tasks.DispatchRunnable;

import devices.DeviceConnectionSource;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;
import android.util.SparseArray;

import com.apm.lite.CrashType;
import com.apm.lite.f_2;

import resources.NamedThreadFactory;

import bluetooth.Connector;
import bluetooth.Repository;
import bluetooth.Session;

import gatt.Cache;
import gatt.Config;
import gatt.DeviceFactory;
import gatt.Manager;
import gatt.ServiceFactory;
import gatt.Settings;
import gatt.Store;
import gatt.Tracker;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import java.io.File;
import java.io.IOException;
import java.lang.ref.ReferenceQueue;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import collection.ArrayPool;
import collection.LruCache;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import digests.BlockBuffer;
import digests.ByteQueue;
import digests.Digest;

import logfiles.LogFile;

import ble.BleState;
import app.ble.ProbeSupplier;

import providers.ValueHolder;
import callbacks.HeaderUtils;
import bits.BitBuffer;
import bits.IntPairList;
import trees.TreeNode;
import crashes.CrashCollector;
import crashes.CrashContext;
import crashes.CrashHandler;
import crashes.TypedCrashCollector;
import storage.StorageUtils;
import strings.StringUtils;
import logging.Log;
import filters.SuffixFilter;
import factories.Factory;
import schedulers.Schedulers;
import clients.Client;
import clients.ClientState;
import observables.ObservableProvider;
import flags.BoolProvider;
import workers.ResultCache;
import workers.Service;
import events.ConfigProvider;
import clocks.Helper;
import registry.Registry;
import operations.OperationProvider;
import operations.OperationQueue;

/**
 * One class serves as many holders. kind picks which constructor filled the four fields and which
 * methods apply; a method meant for another kind fails on its casts or on a null field.
 */
public final class RuntimeHolder implements providers.Sampler, callbacks.Callback, signers.Listener, suppliers.Supplier
   {
   public static volatile RuntimeHolder busInstance;
   public static RuntimeHolder runtimeContext;

   public RuntimeHolder( int kind )
      {
      this.kind = kind;
      switch( kind ){
         // Any kind not listed below gets two byte queues and two block buffers.
         default:
            this.primary = new ByteQueue( 128 );
            this.quaternary = new ByteQueue( 256 );
            this.tertiary = new BlockBuffer( 256 );
            this.secondary = new BlockBuffer( 512 );
            break;
         case 4:
            this.primary = new IntPairList( 0 );
            this.secondary = new IntPairList( 0 );
            this.tertiary = BitBuffer.create();
            this.quaternary = BitBuffer.create();
            break;
         case 6:
            // Kind 6: the single-thread executor is started with a task bound to this holder.
            // secondary maps keys to weak references registered with the queue in tertiary.
            final ExecutorService firstReleased = Executors.newSingleThreadExecutor( new NamedThreadFactory( 0 ) );
            this.secondary = new HashMap();
            this.tertiary = new ReferenceQueue();
            this.primary = firstReleased;
            firstReleased.execute( new DispatchRunnable( this, 21 ) );
            break;
         case 15:
            this.primary = new ArrayPool( 0 );
            this.secondary = new SparseArray();
            this.tertiary = new LruCache();
            this.quaternary = new ArrayPool( 0 );
            break;
         case 21:
            this.primary = new ArrayList();
            this.secondary = new ArrayList();
            this.tertiary = new ArrayList();
            this.quaternary = Registry.defaultTypes;
            break;
      }
      }

   public RuntimeHolder( final com.apm.lite.j.f_2 context, final com.lxj.xpopup.util.d_2 apmJob, final File savedScene, final com.apm.lite.j.e_2 perf )
      {
      this.kind = 5;
      this.quaternary = context;
      this.primary = apmJob;
      this.secondary = savedScene;
      this.tertiary = perf;
      }

   /**
    * With a null context, secondary stays null, so the preference methods do nothing and
    * getPrefString returns "".
    */
   public RuntimeHolder( final Context context, final String s )
      {
      this.kind = 23;
      this.secondary = null;
      this.tertiary = null;
      this.primary = s;
      this.quaternary = context;
      if ( context != null )
         this.secondary = context.getSharedPreferences( s, 0 );
      }

   /**
    * Lazily builds the kind 24 holder over the apmlite/RuntimeContext directory; this path is not
    * guarded by a lock.
    */
   public static RuntimeHolder getRuntimeContext()
      {
      if ( runtimeContext == null ){
         final Context context = f_2.a;
         final RuntimeHolder holder = new RuntimeHolder( 24, false );
         holder.quaternary = null;
         final File file = new File( StorageUtils.getRootDir( context ), "apmlite/RuntimeContext" );
         // Creates the directory when it is missing, or when a plain file at that path could be
         // deleted. A file there that cannot be deleted means mkdirs is not called.
         if ( !file.exists() || !file.isDirectory() && file.delete() ){
            file.mkdirs();
            CrashContext.directoryCreated = true;
            }
         holder.primary = file;
         holder.secondary = new File( file, "did" );
         holder.tertiary = new File( file, "device_uuid" );
         runtimeContext = holder;
         }
      return runtimeContext;
      }

   public static RuntimeHolder getBus()
      {
      // Throws until the static context in f_2 has been set.
      if ( busInstance == null ){
         final Context context = f_2.a;
         if ( context == null ){
            throw new IllegalArgumentException( "NpthBus not init" );
            }
         final RuntimeHolder holder = new RuntimeHolder( 25, false );
         holder.secondary = new HashMap();
         holder.primary = context;
         // If either part fails to build, the holder is still published with tertiary or
         // quaternary left null.
         try{
            holder.tertiary = CrashContext.getInstance();
            holder.quaternary = new com.apm.lite.d_2( 19 );
            }
         catch ( Throwable t ){
            com.apm.lite.d_2.c();
            }
         busInstance = holder;
         }
      return busInstance;
      }

   /**
    * Appends one code, given as a binary string, left-aligned in an int: "101" gives 5 << 29. An
    * empty string, or a value above Integer.MAX_VALUE such as 32 digits starting with 1, makes
    * parseInt throw.
    */
   public void appendBinaryBits(final int current, final String s)
      {
      final int n = Integer.parseInt( s, 2 );
      final int length = s.length();
      final BitBuffer bitBuffer = (BitBuffer) this.tertiary;
      bitBuffer.add( n << 32 - length );
      ( (BitBuffer) this.quaternary ).add( length );
      // primary maps the symbol to the index of the code just added, and secondary maps that index
      // back to the symbol.
      final int lastIndex = bitBuffer.size - 1;
      ( (IntPairList) this.primary ).put( current, lastIndex );
      final int lastIndex2 = bitBuffer.size - 1;
      ( (IntPairList) this.secondary ).put( lastIndex2, current );
      }

   @Override
   public void handle( JSONObject jsonObject) {
      com.apm.lite.j.b_2.a((String) ((com.lxj.xpopup.util.d_2) this.primary).b, jsonObject.toString(), new File((File) this.secondary, "logZip"), StorageUtils.combine(((com.apm.lite.j.f_2) this.quaternary).a_3, ((com.apm.lite.j.e_2) this.tertiary).a));
   }

   /**
    * Picks the object to build by kind. Every kind not listed builds a Service, so for those kinds
    * the four fields must hold its providers.
    */
   @Override
   public Object get() {
      int i = this.kind;
      if (i == 3) {
         return new DeviceConnectionSource((BluetoothDevice) ((MultiTypeHolder) this.primary).get(), (Connector) ((androidx.appcompat.app.q0_2) this.secondary).get(), (com.jakewharton.rxrelay2.b_2) ((binding.Provider) this.tertiary).get(), (Store) ((binding.Provider) this.quaternary).get());
      } else if (i == 7) {
         final ClientState clientState = (ClientState) ((binding.Provider) this.primary).get();
         final Object session = ((binding.Provider) this.secondary).get();
         final BleState bleState = (BleState) ((OperationProvider) this.tertiary).get();
         ((androidx.lifecycle.y0_2) this.quaternary).get();
         final Session checkedSession = (Session) session;
         return new Factory(6);
      } else {
         if (i == 9) {
            ((Factory) this.primary).get();
            ((modules.Provider) this.secondary).get();
            final OperationQueue operationQueue = (OperationQueue) ((binding.Provider) this.tertiary).get();
            ((OperationProvider) this.quaternary).get();
            return new Schedulers(8);
         }
         if (i == 11) {
            return new Client((String) ((ValueHolder) this.primary).value, (Repository) ((binding.Provider) this.secondary).get(), (ExecutorService) ((binding.Provider) this.tertiary).get(), (Scheduler) ((binding.Provider) this.quaternary).get());
         }
         if (i == 12) {
            return new Manager((Cache) ((Factory) this.primary).get(), (Observable) ((bluetooth.Listener) this.secondary).get(), (Observable) ((ObservableProvider) this.tertiary).get(), (Tracker) ((kotlinx.coroutines.flow.h) this.quaternary).get(), Schedulers.defaultScheduler());
         } else if (i == 13) {
            return new DeviceFactory((Config) ((configs.Provider) this.primary).get(), (Settings) ((binding.Provider) this.secondary).get(), ((Integer) ((ProbeSupplier) this.tertiary).get()).intValue(), Integer.valueOf(Build.VERSION.SDK_INT).intValue(), ((Boolean) ((BoolProvider) this.quaternary).get()).booleanValue());
         } else if (i == 14) {
            return new ServiceFactory((Config) ((configs.Provider) this.primary).get(), (Settings) ((binding.Provider) this.secondary).get(), ((Boolean) ((BoolProvider) this.tertiary).get()).booleanValue(), ((Boolean) ((binding.Provider) this.quaternary).get()).booleanValue());
         } else {
            return new Service((Executor) ((injection.Provider) this.primary).get(), (ConfigProvider) ((injection.Provider) this.secondary).get(), (ResultCache) ((androidx.appcompat.app.q0_2) this.tertiary).get(), (Helper) ((injection.Provider) this.quaternary).get());
         }
      }
   }

   /**
    * Prefers a data file whose span contains the time, otherwise the one whose end time is
    * nearest. Returns null when there are no files or when reading or parsing fails.
    */
   public JSONArray readAllDataAt(final long time) {
      final Iterator iterator = this.listFilesBySuffix(".allData").iterator();
      JSONArray jsonArray;
      File file;
      while (true) {
         final boolean hasNext = iterator.hasNext();
         jsonArray = null;
         if (!hasNext) {
            file = null;
            break;
         }
         final LogFile logFile = (LogFile)iterator.next();
         if (time < logFile.startTime || time > logFile.endTime) {
            continue;
         }
         file = logFile.file;
         break;
      }
      if (file == null) {
         LogFile logFile2 = null;
         for (final LogFile logFile3 : (ArrayList<LogFile>) this.listFilesBySuffix(".allData")) {
            if (logFile2 == null || Math.abs(logFile2.endTime - time) > Math.abs(logFile3.endTime - time)) {
               logFile2 = logFile3;
            }
         }
         File nearest;
         if (logFile2 == null) {
            nearest = null;
         }
         else {
            nearest = logFile2.file;
         }
         file = nearest;
      }
      if (file != null) {
         String string = null;
         try {
            string = org.slf4j.helpers.f_2.c(file.getAbsolutePath());
            jsonArray = new JSONArray(string);
         }
         catch (Throwable t) {
            com.apm.lite.d_2.c();
            new IOException("content :" + string, t);
         }
      }
      return jsonArray;
   }

   /**
    * Collectors are built once per crash type and cached in secondary.
    */
   public CrashCollector getCrashHandler( final CrashType crashType) {
      final HashMap hashMap = (HashMap)this.secondary;
      CrashCollector generic = (CrashCollector) hashMap.get(crashType);
      if (generic != null) {
         return generic;
      }
      final int n = crashType.ordinal();
      final com.apm.lite.d_2 reporter = (com.apm.lite.d_2) this.quaternary;
      final CrashContext crashContext = (CrashContext) this.tertiary;
      final Context context = (Context) this.primary;
      // Dispatch is on the ordinal, so it depends on CrashType's declaration order. An ordinal
      // above 5 yields null, which is returned and not cached.
      switch (n) {
         case 5: {
            generic = new TypedCrashCollector(CrashType.DART, context, crashContext, reporter, 1);
            break;
         }
         case 4: {
            generic = new TypedCrashCollector(CrashType.ENSURE, context, crashContext, reporter, 2);
            break;
         }
         case 3: {
            generic = new TypedCrashCollector(CrashType.ANR, context, crashContext, reporter, 0);
            break;
         }
         case 2: {
            generic = new CrashHandler(CrashType.NATIVE, context, crashContext, reporter);
            break;
         }
         case 1: {
            generic = new TypedCrashCollector(CrashType.JAVA, context, crashContext, reporter, 3);
            break;
         }
         case 0: {
            generic = new TypedCrashCollector(CrashType.LAUNCH, context, crashContext, reporter, 4);
            break;
         }
      }
      if (generic != null) {
         hashMap.put(crashType, generic);
         return generic;
      }
      return generic;
   }

   /**
    * File names carry the time span. For example, start 1000 and end 2000 give 1000-2000.ctx and
    * 1000-2000.allData.
    */
   public void saveRuntimeContext(final long start, final long end, final JSONObject jsonObject, final JSONArray jsonArray) {
      final File parent = (File)this.primary;
      final StringBuilder sb = new StringBuilder();
      sb.append(start);
      sb.append("-");
      sb.append(end);
      sb.append(".ctx");
      final File file = new File(parent, sb.toString());
      final File file2 = new File(parent, "" + start + "-" + end + ".allData");
      try {
         org.slf4j.helpers.f_2.k(file, jsonObject);
         org.slf4j.helpers.f_2.j(file2, jsonArray);
         // Becomes the current context only when both writes succeed; on IOException the previous
         // current file stays.
         this.quaternary = new LogFile(file);
      }
      catch (IOException ex) {
         com.apm.lite.d_2.c();
      }
   }

   public void processContext(final HashMap payload, final JSONArray allData) {
      final JSONObject header = HeaderUtils.getInstance().build(payload);
      // An empty header writes nothing and skips the cleanup as well.
      if (HeaderUtils.isEmpty(header)) {
         return;
      }
      final long currentTimeMillis = System.currentTimeMillis();
      // Listing .ctx files makes the one with the latest end time current when none is held yet.
      if ((LogFile) this.quaternary == null) {
         this.listFilesBySuffix(".ctx");
      }
      final LogFile logFile3 = (LogFile)this.quaternary;
      if (logFile3 == null) {
         this.saveRuntimeContext(currentTimeMillis, currentTimeMillis, header, allData);
         return;
      }
      final JSONObject content = logFile3.content;
      final File ctxFile = logFile3.file;
      // A context that cannot be read or parsed becomes an empty object, which then leads to a new
      // file.
      if (content == null) {
         try {
            logFile3.content = new JSONObject(org.slf4j.helpers.f_2.c(ctxFile.getAbsolutePath()));
         }
         catch (Throwable t) {}
         if (logFile3.content == null) {
            logFile3.content = new JSONObject();
         }
      }
      final JSONObject stored = logFile3.content;
      int n;
      // Decision codes: 2 writes a fresh file starting now; 1 replaces the current file with one
      // spanning its old start to now.
      if (!HeaderUtils.isEmpty(stored)) {
         if (HeaderUtils.isEmpty(header)) {
            n = 0;
         }
         else if (!String.valueOf(header.opt("update_version_code")).equals(String.valueOf(stored.opt("update_version_code")))) {
            n = 2;
         }
         else if (stored.length() != 0) {
            // A positive numeric aid in the stored context forces a new file; an empty or
            // non-numeric aid keeps the extend path.
            final String optString = stored.optString("aid");
            n = 1;
            if (!TextUtils.isEmpty((CharSequence)optString)) {
               try {
                  if (Integer.parseInt(optString) > 0) {
                     n = 2;
                  }
               }
               catch (Throwable t2) {}
            }
         }
         else {
            n = 1;
         }
      }
      else {
         n = 2;
      }
      if (n != 1) {
         if (n == 2) {
            this.saveRuntimeContext(currentTimeMillis, currentTimeMillis, header, allData);
         }
         else if (n == 3) {
            logFile3.endTime = currentTimeMillis;
            final File file = new File(ctxFile.getParent(), logFile3.startTime + "-" + logFile3.endTime + ".ctx");
            ctxFile.renameTo(file);
         }
      }
      else {
         // The replacement keeps the old start time so it covers the whole span; o is then called
         // on the old context file once the replacement has become current.
         this.saveRuntimeContext(logFile3.startTime, currentTimeMillis, header, allData);
         if (this.quaternary != logFile3) {
            org.slf4j.helpers.f_2.o(ctxFile);
         }
      }
      // Once more than six files exist, delete those outside a seven-day window
      try {
         final ArrayList listFilesBySuffix = this.listFilesBySuffix("");
         final long n2 = 604800000L;
         // 604800000 ms is 7 × 24 × 3600 × 1000, i.e. seven days. With at most six files, nothing
         // is deleted.
         if (listFilesBySuffix.size() <= 6) {
            return;
         }
         for (final LogFile logFile5 : (ArrayList<LogFile>) listFilesBySuffix) {
            final File c2 = logFile5.file;
            // A file is kept only if it starts no more than seven days ahead, ended no more than
            // seven days ago and was modified within seven days. Failing any one of these deletes
            // it.
            if (logFile5.startTime <= currentTimeMillis || logFile5.startTime - currentTimeMillis <= n2) {
               if ((logFile5.endTime >= currentTimeMillis || currentTimeMillis - logFile5.endTime <= n2)
                     && (c2.lastModified() >= currentTimeMillis || currentTimeMillis - c2.lastModified() <= n2)) {
                  continue;
               }
            }
            c2.delete();
         }
      }
      catch (Throwable t3) {
         com.apm.lite.d_2.c();
      }
   }

   /**
    * Empty keys and the key "t" are ignored. The editor is created on first use and kept in
    * tertiary; changes reach storage only when refreshPreferences commits.
    */
   public void removePreference( final String s )
      {
      if ( !StringUtils.isEmpty( s ) && !s.equals( "t" ) ){
         if ( ( (SharedPreferences.Editor) this.tertiary ) == null ){
            final SharedPreferences prefs = ( (SharedPreferences) this.secondary );
            if ( prefs != null ){
               this.tertiary = prefs.edit();
               }
            }
         final SharedPreferences.Editor editor = (SharedPreferences.Editor) this.tertiary;
         if ( editor != null ){
            editor.remove( s );
            }
         }
      }

   /**
    * Commits pending edits and reopens the preferences by the name in primary. The editor is kept
    * for later removals.
    */
   public void refreshPreferences()
      {
      System.currentTimeMillis();
      final SharedPreferences.Editor editor = (SharedPreferences.Editor) this.tertiary;
      if ( editor != null ){
         editor.commit();
         }
      if ( ( (SharedPreferences) this.secondary ) != null ){
         final Context quaternary = ( (Context) this.quaternary );
         if ( quaternary != null ){
            this.secondary = quaternary.getSharedPreferences( (String) this.primary, 0 );
            }
         }
      }

   /**
    * Returns "" for a missing or empty value, and also when no preferences are open.
    */
   public String getPrefString( final String s )
      {
      final SharedPreferences prefs = ( (SharedPreferences) this.secondary );
      if ( prefs != null ){
         final String string = prefs.getString( s, "" );
         if ( !StringUtils.isEmpty( string ) ){
            return string;
            }
         }
      return "";
      }

   /**
    * Same lookup as readAllDataAt, over .ctx files. A nearest-match result is marked with
    * unauthentic_version 1 because its span does not cover the time.
    */
   public JSONObject readContextAt( final long n)
      {
      // As a side effect, listing may set the current context file when none is held.
      final Iterator iterator = this.listFilesBySuffix(".ctx").iterator();
      JSONObject jsonObject;
      File file;
      while (true) {
         final boolean hasNext = iterator.hasNext();
         jsonObject = null;
         if (!hasNext) {
            file = null;
            break;
         }
         final LogFile logFile = (LogFile)iterator.next();
         if (n >= logFile.startTime && n <= logFile.endTime) {
            file = logFile.file;
            break;
         }
      }
      int approximate;
      if (file == null) {
         LogFile logFile2 = null;
         for (final LogFile logFile3 : (ArrayList<LogFile>) this.listFilesBySuffix(".ctx")) {
            if (logFile2 == null || Math.abs(logFile2.endTime - n) > Math.abs(logFile3.endTime - n)) {
               logFile2 = logFile3;
            }
         }
         if (logFile2 == null) {
            file = null;
         }
         else {
            file = logFile2.file;
         }
         approximate = 1;
      }
      else {
         approximate = 0;
      }
      if (file != null) {
         String string = null;
         try {
            string = org.slf4j.helpers.f_2.c(file.getAbsolutePath());
            jsonObject = new JSONObject(string);
         }
         catch (Throwable t) {
            com.apm.lite.d_2.c();
            new IOException("content :" + string, t);
         }
      }
      if (jsonObject != null && approximate != 0) {
         try {
            jsonObject.put("unauthentic_version", 1);
         }
         catch (JSONException ex) {
            com.apm.lite.d_2.c();
         }
      }
      return jsonObject;
      }

   /**
    * codes and lengths are parallel arrays: entry i of one matches entry i of the other.
    */
   public TreeNode buildTree() {
      final int[] codes = ((BitBuffer) this.tertiary).toArray();
      final int[] lengths = ((BitBuffer) this.quaternary).toArray();
      final TreeNode node = new TreeNode(0);
      node.codes = codes;
      node.lengths = lengths;
      final BitBuffer codeBuffer = BitBuffer.create();
      final BitBuffer lengthBuffer = BitBuffer.create();
      node.build(0, 0, 0, codeBuffer, lengthBuffer);
      codeBuffer.toArray();
      lengthBuffer.toArray();
      return node;
   }

   /**
    * Lists files in the directory held in primary whose names match the suffix. Returns an empty
    * list when listFiles returns null.
    */
   public ArrayList listFilesBySuffix( final String str )
      {
      final File[] files = ( (File) this.primary ).listFiles( new SuffixFilter( str ) );
      final ArrayList list = new ArrayList();
      if ( files == null ){
         return list;
         }
      Log.d( "foundRuntimeContextFiles " + files.length );
      LogFile latest = null;
      for ( final File file : files ){
         try{
            final LogFile logFile = new LogFile( file );
            list.add( logFile );
            // While no current file is held, a .ctx listing remembers the file with the greatest
            // end time; on ties, the later listed file wins.
            if ( (LogFile) this.quaternary == null && ".ctx".equals( str ) ){
               if ( latest != null && logFile.endTime < latest.endTime ){
                  continue;
                  }
               latest = logFile;
               }
            }
         catch ( Throwable t ){
            com.apm.lite.d_2.c();
            }
         }
      if ( (LogFile) this.quaternary == null && latest != null ){
         this.quaternary = latest;
         }
      return list;
      }

   /**
    * Resets the digest and feeds it the array with two extra bytes appended; a 3-byte array yields
    * 5 bytes of input.
    */
   public void updateWithSuffix( final byte[] array, final byte b, final byte b2 )
      {
      final Digest bytes = (ByteQueue) this.primary;
      bytes.reset();
      final byte[] input = new byte[ array.length + 2 ];
      System.arraycopy( array, 0, input, 0, array.length );
      input[ array.length ] = b;
      input[ array.length + 1 ] = b2;
      bytes.process( 0, array.length + 2, input );
      }
}
