/*
 * Packs many small callbacks into one class: the constructor sets a kind code, and the untyped
 * slots first and second hold the objects that kind works on. Interface methods switch on kind, or
 * simply assume the kind they serve. Among the uses are a SQLite query with positional arguments,
 * a Glide encoder that rewraps a drawable as a bitmap resource, a provider that builds a
 * ContextSetup, and a measurement client that picks one of two delegates by a flag. Others are a
 * job loader callback, a chain of fetch steps and a string splitter. A caller must only call the
 * methods that fit the kind it built, because each of them casts first and second to its own
 * expected types and a mismatch throws ClassCastException.
 */
package app.core;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.BitmapDrawable;
import android.os.IBinder;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;

import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import com.google.android.gms.internal.ads.AdConstants;
import com.google.android.gms.internal.ads.AdEvent;
import com.google.android.gms.internal.ads.ArrayImmutableList;
import com.google.android.gms.internal.ads.CreativeOwner;
import com.google.android.gms.internal.ads.EngineHolder;
import com.google.android.gms.internal.ads.FlagValues;
import com.google.android.gms.internal.ads.FutureChains;
import com.google.android.gms.internal.ads.ImmutableList;
import com.google.android.gms.internal.ads.ImpressionOwner;
import com.google.android.gms.internal.ads.JobLoader;
import com.google.android.gms.internal.ads.JsEngine;
import com.google.android.gms.internal.ads.TrackingReport;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.inject.Provider;

import org.json.JSONObject;

import ads.AdConfig;
import ads.AdEventListener;
import ads.AdapterHolder;
import ads.AsyncResult;
import ads.ChainCompletion;
import ads.Engine;
import ads.FailureCallback;
import ads.FailureReporter;
import ads.FetchCoordinator;
import ads.FetchResult;
import ads.Flag;
import ads.Flags;
import ads.Job;
import ads.JsonSource;
import ads.KeyValueWriter;
import ads.ListPair;
import ads.ListenerHolder;
import ads.MeasurementClient;
import ads.MediationListener;
import ads.MessageCallback;
import ads.NameProvider;
import ads.NativeAdController;
import ads.NativeJsBridge;
import ads.OfflineEventStore;
import ads.PageLoadListener;
import ads.PairItem;
import ads.Pipeline;
import ads.ResultCallback;
import ads.ResultSink;
import ads.RunnerCallback;
import ads.Separator;
import ads.SplitIterable;
import ads.SplitIterator;
import ads.SplitStrategy;
import ads.Step;
import ads.TaskRunner;
import ads.Transformer;
import ads.Trigger;
import ads.Trimmer;
import ads.ValueConsumer;
import ads.ValueSource;
import ads.ValueSupplier;
import flow.StepContext;
import futures.CompletionRunner;
import ipc.PendingRequests;
import logging.AdLog;
import messaging.CompatMessenger;
import messaging.FailureNotifier;
import setup.ContextSetup;
import setup.SetupConfig;
import status.StatusHolder;
import steps.FailureForwarder;
import steps.NextStep;

/**
 * Implements fourteen interfaces at once; a given instance answers correctly only through the ones
 * that match its kind, and the rest cast its slots to the wrong types.
 */
public class MultiTask implements SupportSQLiteQuery, ResourceEncoder, Provider, OnCompleteListener, ResultCallback,
        PageLoadListener, MediationAdLoadCallback, FailureCallback, JsonSource, ValueSupplier,
        Trigger, Transformer, MeasurementClient, ValueConsumer {

    // Selects which behaviour this instance takes; set by each constructor.
    public int kind;

    /**
     * Roles of first and second change per kind, and the constructors fill them in differing
     * order; for example kind 14 keeps the report in second and the event string in first.
     */
    public Object first;
    public Object second;

    /**
     * Kind 7 gets an empty HashMap in first and leaves second null, the shape getHeaders expects.
     * Every other kind gets a 512-byte ByteArrayOutputStream in first, with a DataOutputStream in
     * second that writes into it.
     */
    public MultiTask(int kind) {
        this.kind = kind;
        if (kind != 7) {
            this.first = new ByteArrayOutputStream(512);
            this.second = new DataOutputStream((ByteArrayOutputStream) this.first);
            return;
        }
        this.first = new HashMap<>();
    }

    /**
     * Produces a kind 26 splitter whose SplitStrategy sits in second, where iterator later reads
     * it.
     */
    public static MultiTask wrap(Separator separator) {
        return new MultiTask(new SplitStrategy(separator), null);
    }

    @Override
    public void onError(Throwable error) {
        switch (this.kind) {

            // Kind 14 still sends the tracking ping on failure. The URL is built from the event
            // string in first and a null result, where onResult passes the result string instead.
            case 14: {
                TrackingReport request = (TrackingReport) this.second;
                request.pinger.send(request.urlBuilder.build(request.response, request.ad, false, (String) this.first, null, request.ad.urls));
                return;
            }
            // The callback hears the error before the coordinator is finished, so it runs ahead of
            // any work that finish triggers.
            case 15:
                ((FailureCallback) this.first).onError(error);
                FetchCoordinator.finish((FetchCoordinator) this.second);
                return;
            // Kind 19 drops failures, so no handler is registered on that path.
            case 19:
                return;
            case 23:
                // Locks the loader, the same monitor the kind 23 success path uses, so clearing
                // currentJob cannot interleave with that path.
                synchronized ((JobLoader) this.second) {
                    ((JobLoader) this.second).currentJob = null;
                    return;
                }
            // Kind 24 reports the step in first as failed to the pipeline tracker, the failure
            // twin of onStepDone in onResult.
            default:
                ((Pipeline) ((StepContext) this.second).pipeline).tracker.onStepFailed((Step) this.first, error);
        }
    }

    /**
     * Kind 18 ignores the loaded flag and always posts an htmlLoaded message to the native JS
     * bridge, carrying the id taken from the map in second. A missing id puts a null entry in the
     * message.
     */
    @Override
    public void onLoaded(boolean loaded) {
        NativeJsBridge bridge = (NativeJsBridge) this.first;
        Map map = (Map) this.second;
        // A null bridge throws NullPointerException here, before any message is built.
        Objects.requireNonNull(bridge);
        HashMap hashMap = new HashMap();
        hashMap.put("messageType", "htmlLoaded");
        hashMap.put("id", (String) map.get("id"));
        bridge.messenger.send("sendMessageToNativeJs", hashMap);
    }

    @Override
    public void onFailure(AdError adError) {
        switch (this.kind) {

            // Kind 11 logs the adapter class name with the error code, message and domain. It then
            // tells the listener three times in a fixed order: with the full info, with the code
            // and message, and with the code alone.
            case 11: {

                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    String canonicalName = ((AdapterHolder) this.second).adapter.getClass().getCanonicalName();
                    int code = adError.code;
                    String message = adError.message;
                    String domain = adError.domain;
                    // The size passed in is only an initial capacity, and the builder grows if it
                    // is short. String.valueOf counts a null part as the four letters of "null".
                    StringBuilder sb = new StringBuilder(String.valueOf(canonicalName).length() + 85 + String.valueOf(message).length() + String.valueOf(domain).length());
                    sb.append(canonicalName);
                    sb.append("failed to load mediation ad: ErrorCode = ");
                    sb.append(code);
                    sb.append(". ErrorMessage = ");
                    sb.append(message);
                    sb.append(". ErrorDomain = ");
                    sb.append(domain);
                    AdLog.logError(sb.toString());
                    ((MediationListener) this.first).onAdFailedWithInfo(adError.toInfo());
                    ((MediationListener) this.first).onAdFailedWithMessage(adError.code, adError.message);
                    ((MediationListener) this.first).onAdFailedWithCode(adError.code);
                } catch (RemoteException e) {
                    // A RemoteException from any listener call is logged with an empty message and
                    // swallowed, and the listener calls after it in the block are skipped.
                    AdLog.logException("", e);
                }
                return;
            }

            // Kind 12 hands the error info to the FailureReporter in first, and logs any
            // RemoteException the same way.
            default: {
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    ((FailureReporter) this.first).report(adError.toInfo());
                } catch (RemoteException e) {
                    AdLog.logException("", e);
                }
            }
        }
    }

    @Override
    public JSONObject getJson() {
        switch (this.kind) {

            // Kind 17 asks the controller for fresh asset JSON on every call rather than caching
            // it.
            case 17: {
                return ((NativeAdController) this.first).getAssetJson();
            }

            default: {
                return (JSONObject) this.first;
            }
        }
    }

    /**
     * Kind 2 unwraps the drawable resource and rewraps its bitmap as a BitmapResource backed by
     * the pool in first. It then delegates to the encoder in second and returns that encoder's
     * success flag. A resource that does not hold a BitmapDrawable throws ClassCastException.
     */
    @Override
    public boolean encode(Object data, File file, Options options) {
        Resource resource = (Resource) data;
        return ((ResourceEncoder) this.second).encode(new BitmapResource(((BitmapDrawable) resource.get()).getBitmap(), (BitmapPool) this.first), file, options);
    }

    /**
     * Kind 3 queries both providers on every call, the context first and the config second, so
     * each call returns a new ContextSetup.
     */
    @Override
    public Object get() {

        Context context = (Context) ((Provider) this.first).get();
        Object config = ((Provider) this.second).get();

        return new ContextSetup(context, (SetupConfig) config);
    }

    @Override
    public void onResult(Object value) {

        switch (this.kind) {

            case 14: {
                String result = (String) value;
                TrackingReport request = (TrackingReport) this.second;
                request.pinger.send(request.urlBuilder.build(request.response, request.ad, false, (String) this.first, result, request.ad.urls));
                return;
            }
            // With items A and B, the chain is: an immediate null future, then catching, then
            // NextStep(A), then catching, then NextStep(B). Each step waits for the one before it,
            // and a failure is routed to the callback through FailureForwarder. Everything runs on
            // the coordinator's executor, and ChainCompletion runs once the last future completes.
            // When the items are null or empty, a FailureNotifier for the callback runs on the
            // executor instead.
            case 15: {
                FetchResult fetchResult = (FetchResult) value;
                FetchCoordinator coordinator = (FetchCoordinator) this.second;
                List items = fetchResult.items;
                FailureCallback callback = (FailureCallback) this.first;
                if (items != null && !items.isEmpty()) {
                    // The seed future is already complete, so the first item has something to
                    // chain onto.
                    AsyncResult pending = FutureChains.immediate(null);
                    for (AsyncResult item : (List<AsyncResult>) items) {
                        pending = FutureChains.transformAsync(FutureChains.catching(pending, Throwable.class, new FailureForwarder(callback), coordinator.executor), new NextStep(coordinator, callback, item), coordinator.executor);
                    }
                    ChainCompletion completion = new ChainCompletion(coordinator, callback);
                    pending.addListener(new CompletionRunner(pending, completion), coordinator.executor);
                } else {
                    coordinator.executor.execute(new FailureNotifier(callback));
                }
                return;
            }
            // Kind 19 registers the callback from second under the name from first, on the JS
            // engine that arrives as the result.
            case 19:
                ((JsEngine) value).registerHandler((String) this.first, (MessageCallback) this.second);
                return;
            // Kind 23: under the loader's lock, currentJob is cleared and the job goes back to the
            // front of pendingJobs. startNext() is called only when state is 1.
            case 23:
                synchronized ((JobLoader) this.second) {
                    JobLoader loader = (JobLoader) this.second;
                    loader.currentJob = null;
                    // addFirst puts this job back at the head of the queue, ahead of any jobs
                    // added while it was running.
                    loader.pendingJobs.addFirst((Job) this.first);
                    if (loader.state == 1) {
                        loader.startNext();
                    }
                    return;
                }
            // Kind 24 marks the step in first as done in the pipeline tracker.
            default:
                ((Pipeline) ((StepContext) this.second).pipeline).tracker.onStepDone((Step) this.first);
        }
    }

    /**
     * Reads the flag on every call, so changing the flag redirects all later calls. True picks
     * first and false picks second. A null flag value throws NullPointerException when it is
     * unboxed.
     */
    public MeasurementClient selectDelegate() {
        Flag flag = Flags.MEASUREMENT_SWITCH;
        return (MeasurementClient) (((Boolean) AdConfig.instance.flags.get(flag)).booleanValue() ? first : second);
    }

    /**
     * Kind 6 removes its TaskCompletionSource from the pending set once the task completes,
     * whether it succeeded or failed, since the task itself is not inspected.
     */
    @Override
    public void onComplete(Task task) {
        ((PendingRequests) this.second).sources.remove((TaskCompletionSource) this.first);
    }

    public void runAction() {
        switch (this.kind) {

            // Kind 25 submits a RunnerCallback wrapping this instance to the runner held in
            // second.
            default:
                ((TaskRunner) this.second).submit(new RunnerCallback(this));
                return;

            // Kind 13 delivers the fixed code -1 together with the holder's current status, read
            // at the moment of the call.
            case 13:
                ((ResultSink) this.second).deliver(-1, ((StatusHolder) this.first).getStatus());
                return;
        }
    }

    /**
     * Looks up the flag in second against the values held by the FlagValues in first.
     */
    @Override
    public Object readValue() {
        FlagValues holder = (FlagValues) this.first;
        return ((Flag) this.second).read(holder.values);
    }

    @Override
    public void trigger() {
        switch (this.kind) {

            case 10:
                // state is set under the holder's lock before the engine is marked destroyable.
                synchronized (((EngineHolder) this.second).lock) {
                    ((EngineHolder) this.second).state = 1;
                    AdLog.logWarning("Failed loading new engine. Marking new engine destroyable.");
                    ((Engine) this.first).markDestroyable();
                    return;
                }

            // Kind 17 clicks only when at least one clickable asset name has a registered view.
            // The loop returns at the first match, so onClick fires at most once per trigger, and
            // a null view map means no click.
            case 17: {
                NativeAdController controller = (NativeAdController) this.first;
                ImmutableList<String> names = AdConstants.CLICKABLE_ASSET_NAMES;
                Map<String, WeakReference<View>> views = controller.getRegisteredViews();
                if (views != null) {
                    ArrayImmutableList nameList = (ArrayImmutableList) names;
                    int size = nameList.length;
                    for (int index = 0; index < size; index++) {
                        if (views.get((String) nameList.get(index)) != null) {
                            ((NativeAdController) this.first).onClick((ViewGroup) this.second);
                            return;
                        }
                    }
                }
                return;
            }
            // Kind 22 hands the stored event to the listener held by the holder in first.
            default: {
                ListenerHolder holder = (ListenerHolder) this.first;
                AdEvent event = (AdEvent) this.second;
                ((AdEventListener) holder.listener).onEvent(event);
            }
        }
    }

    @Override
    public String toString() {
        switch (this.kind) {
            default:
                return super.toString();
            // Kind 8 returns the name fetched at construction, which is null if that fetch failed.
            case 8:
                return (String) this.first;
        }
    }

    /**
     * Returns this so calls can be chained. For kind 27 built with a size of zero, first is
     * Collections.emptyList(), and adding to it throws UnsupportedOperationException.
     */
    public MultiTask addItem(PairItem item) {
        ((List) this.first).add(item);
        return this;
    }

    /**
     * Being synchronized, the snapshot is built only once, even with several threads calling.
     * After the first call the result is a fixed unmodifiable copy, so later changes to the map in
     * first are not seen.
     */
    public synchronized Map<String, String> getHeaders() {
        if (this.second == null) {
            this.second = Collections.unmodifiableMap(new HashMap<>((Map) this.first));
        }
        return (Map) this.second;
    }

    public MultiTask addOtherItem(PairItem item) {
        ((List) this.second).add(item);
        return this;
    }

    /**
     * Hands over both lists as held, not copied, so later addItem or addOtherItem calls show
     * through.
     */
    public ListPair toPairs() {
        return new ListPair<>((List) this.first, (List) this.second);
    }

    /**
     * Like every measurement method here, this one reselects its delegate by the flag on each
     * call.
     */
    @Override
    public void unregisterView(IObjectWrapper handle, View view) {
        selectDelegate().unregisterView(handle, view);
    }

    /**
     * Kind 27 treats the sizes as initial list capacities. A size of zero uses the immutable empty
     * list, so that side cannot take items.
     */
    public MultiTask(int firstSize, int secondSize) {
        this.kind = 27;
        this.first = firstSize == 0 ? Collections.emptyList() : new ArrayList<>(firstSize);
        this.second = secondSize == 0 ? Collections.emptyList() : new ArrayList<>(secondSize);
    }

    /**
     * Kind 1 binds each argument by its runtime type. Float goes in as a double; Integer, Short
     * and Byte are widened to long; Boolean becomes 1 or 0. For example, {"a", null, true} binds a
     * string at 1, null at 2 and 1L at 3. A null array binds nothing, and any other type throws
     * IllegalArgumentException naming its 1-based index.
     */
    @Override
    public void bindTo(SupportSQLiteProgram program) {
        Object[] args = (Object[]) this.second;
        if (args != null) {
            int length = args.length;
            int i = 0;
            while (i < length) {
                Object arg = args[i];
                // i is incremented before binding, so args[0] binds at index 1 and args[2] at
                // index 3.
                i++;
                if (arg == null) {
                    program.bindNull(i);
                } else if (arg instanceof byte[]) {
                    byte[] value = (byte[]) arg;
                    program.bindBlob(i, value);
                } else if (arg instanceof Float) {
                    program.bindDouble(i, ((Float) arg).floatValue());
                } else if (arg instanceof Double) {
                    program.bindDouble(i, ((Double) arg).doubleValue());
                } else if (arg instanceof Long) {
                    program.bindLong(i, ((Long) arg).longValue());
                } else if (arg instanceof Integer) {
                    program.bindLong(i, ((Integer) arg).intValue());
                } else if (arg instanceof Short) {
                    program.bindLong(i, ((Short) arg).shortValue());
                } else if (arg instanceof Byte) {
                    program.bindLong(i, ((Byte) arg).byteValue());
                } else if (arg instanceof String) {
                    program.bindString(i, (String) arg);
                } else if (arg instanceof Boolean) {
                    program.bindLong(i, ((Boolean) arg).booleanValue() ? 1L : 0L);
                } else {
                    StringBuilder sb = new StringBuilder();
                    sb.append("Cannot bind ");
                    sb.append(arg);
                    sb.append(" at index");
                    sb.append(' ');
                    sb.append(i);
                    sb.append(" Supported types: null, byte[], float, double, long, int, short, byte, string");
                    throw new IllegalArgumentException(sb.toString());
                }
            }
        }
    }

    /**
     * Kind 5 fills exactly one slot according to the binder's interface descriptor: a platform
     * Messenger in first or a CompatMessenger in second. An unknown descriptor is logged and makes
     * the constructor throw RemoteException.
     */
    public MultiTask(IBinder binder) throws RemoteException {
        this.kind = 5;
        String interfaceDescriptor = binder.getInterfaceDescriptor();
        if ("android.os.IMessenger".equals(interfaceDescriptor)) {
            this.first = new Messenger(binder);
            this.second = null;
        } else if ("com.google.android.gms.iid.IMessengerCompat".equals(interfaceDescriptor)) {
            this.second = new CompatMessenger(binder);
            this.first = null;
        } else {
            String descriptor = String.valueOf(interfaceDescriptor);
            // String.valueOf turns a null descriptor into "null", so it is logged with that text
            // rather than failing.
            Log.w("MessengerIpcClient", descriptor.length() != 0 ? "Invalid interface descriptor: ".concat(descriptor) : new String("Invalid interface descriptor: "));
            throw new RemoteException();
        }
    }

    public MultiTask(EngineHolder engineHolder, Engine engine) {
        this.kind = 10;
        this.second = engineHolder;
        this.first = engine;
    }

    public MultiTask(TrackingReport request, String event) {
        this.kind = 14;
        this.second = request;
        this.first = event;
    }

    public MultiTask(JobLoader loader, Job job) {
        this.kind = 23;
        this.second = loader;
        this.first = job;
    }

    /**
     * Kind 0 gets a set backed by an IdentityHashMap, so its members are compared by reference
     * rather than by equals.
     */
    public MultiTask(Registry registry) {
        this.kind = 0;
        this.first = Collections.newSetFromMap(new IdentityHashMap<>());
        this.second = registry;
    }

    /**
     * Passes null arguments, so getArgCount returns 0 and bindTo binds nothing.
     */
    public MultiTask(String sql) {
        this(sql, (Object[]) null);
    }

    public MultiTask(String name, MessageCallback callback) {
        this.kind = 19;
        this.first = name;
        this.second = callback;
    }

    public MultiTask(String str, ValueSource source) {
        this.kind = 28;
        this.first = str;
        this.second = source;
    }

    public MultiTask(String sql, Object[] args) {
        this.kind = 1;
        this.first = sql;
        this.second = args;
    }

    public MultiTask(BitmapPool store, ResourceEncoder writer) {
        this.kind = 2;
        this.first = store;
        this.second = writer;
    }

    public MultiTask(PendingRequests requests, TaskCompletionSource source) {
        this.kind = 6;
        this.second = requests;
        this.first = source;
    }

    public MultiTask(Provider contextProvider, Provider configProvider) {
        this.kind = 3;
        this.first = contextProvider;
        this.second = configProvider;
    }

    public MultiTask(StatusHolder holder, ResultSink sink) {
        this.kind = 13;
        this.first = holder;
        this.second = sink;
    }

    public MultiTask(StepContext context, Step step) {
        this.kind = 24;
        this.second = context;
        this.first = step;
    }

    /**
     * The name is fetched once, here. A RemoteException is logged and leaves first null, and
     * toString then returns that null.
     */
    public MultiTask(NameProvider provider) {
        this.kind = 8;
        this.second = provider;
        String name;
        try {
            if (false) {
                throw (RemoteException) null;
            }
            name = provider.getName();
        } catch (RemoteException e) {
            AdLog.logException("", e);
            name = null;
        }
        this.first = name;
    }

    public MultiTask(AdapterHolder adapterHolder, MediationListener listener) {
        this.kind = 11;
        this.second = adapterHolder;
        this.first = listener;
    }

    public MultiTask(FailureReporter reporter, MediationListener listener) {
        this.kind = 12;
        this.first = reporter;
        this.second = listener;
    }

    /**
     * Kind 21: selectDelegate sends each measurement call to primary while the flag is true and to
     * fallback otherwise.
     */
    public MultiTask(MeasurementClient primary, MeasurementClient fallback) {
        this.kind = 21;
        this.first = primary;
        this.second = fallback;
    }

    public MultiTask(FetchCoordinator coordinator, FailureCallback callback) {
        this.kind = 15;
        this.second = coordinator;
        this.first = callback;
    }

    public MultiTask(NativeJsBridge bridge, Map map) {
        this.kind = 18;
        this.first = bridge;
        this.second = map;
    }

    public MultiTask(NativeAdController controller, ViewGroup group) {
        this.kind = 17;
        this.first = controller;
        this.second = group;
    }

    /**
     * Kind 20: apply later runs the statement in second against the database it receives.
     */
    public MultiTask(OfflineEventStore store, String statement) {
        this.kind = 20;
        this.first = store;
        this.second = statement;
    }

    public MultiTask(ListenerHolder holder, AdEvent event) {
        this.kind = 22;
        this.first = holder;
        this.second = event;
    }

    /**
     * Kind 26 keeps the strategy in second, where iterator reads it, and the default trimmer in
     * first.
     */
    public MultiTask(SplitStrategy strategy, byte[] bytes) {
        this.kind = 26;
        this.second = strategy;
        this.first = Trimmer.DEFAULT;
    }

    /**
     * Kind 25 leaves first null, since runAction uses only the runner.
     */
    public MultiTask(TaskRunner runner) {
        this.kind = 25;
        this.second = runner;
    }

    @Override
    public void startSession(IObjectWrapper handle) {
        selectDelegate().startSession(handle);
    }

    @Override
    public String getVersion(Context context) {
        return selectDelegate().getVersion(context);
    }

    @Override
    public void dispatchTouch(MotionEvent event) {
        ((NativeAdController) this.first).onTouch(null, event);
    }

    @Override
    public JSONObject getTouchJson() {
        return ((NativeAdController) this.first).getClickJson();
    }

    @Override
    public EncodeStrategy getEncodeStrategy(Options options) {
        return ((ResourceEncoder) this.second).getEncodeStrategy(options);
    }

    /**
     * The referenceData and sessionType passed in are replaced with an empty string and
     * "javascript" before delegating. The other createSession variants do the same.
     */
    @Override
    public IObjectWrapper createSession(String version, WebView webView, String referenceData, String sessionType, String partner) {
        return selectDelegate().createSession(version, webView, "", "javascript", partner);
    }

    @Override
    public void finishSession(IObjectWrapper handle) {
        selectDelegate().finishSession(handle);
    }

    /**
     * Runs the stored statement through OfflineEventStore against the given database and always
     * returns null.
     */
    @Override
    public Object apply(Object database) {
        String statement = (String) this.second;
        OfflineEventStore.runUpdate((SQLiteDatabase) database, statement);
        return null;
    }

    /**
     * Writes first as the key and second as the value; both are cast to String.
     */
    @Override
    public void accept(Object writer) {
        String key = (String) this.first;
        String value = (String) this.second;
        ((KeyValueWriter) writer).put(key, value);
    }

    @Override
    public IObjectWrapper createSessionWithExtra(String version, WebView webView, String referenceData, String sessionType, String partner, String extra) {
        return selectDelegate().createSessionWithExtra(version, webView, "", "javascript", partner, extra);
    }

    @Override
    public IObjectWrapper createSessionWithOwners(String version, WebView webView, String referenceData, String sessionType, String partner, CreativeOwner creativeOwner, ImpressionOwner impressionOwner, String extra) {
        return selectDelegate().createSessionWithOwners(version, webView, "", "javascript", partner, creativeOwner, impressionOwner, extra);
    }

    @Override
    public void registerView(IObjectWrapper handle, View view) {
        selectDelegate().registerView(handle, view);
    }

    /**
     * A null input is rejected now. The actual splitting happens later, when the returned iterable
     * is iterated.
     */
    public Iterable<String> split(CharSequence charSequence) {
        Objects.requireNonNull(charSequence);
        return new SplitIterable(this, charSequence);
    }

    @Override
    public IObjectWrapper createSessionWithOwnersAndExtra(String version, WebView webView, String referenceData, String sessionType, String partner, String extra, CreativeOwner creativeOwner, ImpressionOwner impressionOwner, String customData) {
        return selectDelegate().createSessionWithOwnersAndExtra(version, webView, "", "javascript", partner, extra, creativeOwner, impressionOwner, customData);
    }

    /**
     * Pairs the strategy in second with this instance, so the iterator can reach both.
     */
    public Iterator<String> iterator(CharSequence charSequence) {
        SplitStrategy strategy = (SplitStrategy) this.second;
        return new SplitIterator(strategy, this, charSequence);
    }

    @Override
    public boolean isEnabled(Context context) {
        return selectDelegate().isEnabled(context);
    }

    /**
     * Kind 1 returns the SQL text; getArgCount and bindTo work from the args array in second.
     */
    @Override
    public String getSql() {
        return (String) this.first;
    }

    @Override
    public int getArgCount() {
        Object[] args = (Object[]) this.second;
        return args == null ? 0 : args.length;
    }
}
