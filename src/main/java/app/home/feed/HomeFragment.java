/*
 * Builds the home feed screen. It inflates the layout, starts the shimmer, and attaches a vertical
 * RecyclerView to a FeedAdapter whose row layout depends on the saved "adver" preference. It then
 * observes the host activity's HomeViewModel.rooms through a ResultObserver. When the
 * "shownativeadmob" preference reads "show" (case ignored), it builds a native ad loader and sends
 * one request, with a NativeAdLoadedListener holding this fragment as the receiver. insertAds
 * hands an ad to the adapter and inserts empty posts into its list, so onCreateView must have
 * created the adapter first.
 */
package app.home.feed;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.internal.ads.AdClientRegistry;
import com.google.android.gms.internal.ads.AdRequestData;
import com.google.android.gms.internal.ads.AdRequestParcel;
import com.google.android.gms.internal.ads.AdSource;
import com.google.android.gms.internal.ads.AdapterCreator;
import com.google.android.gms.internal.ads.NativeAdListenerWrapper;
import com.google.android.gms.internal.ads.NativeAdLoaderBuilder;
import com.google.android.gms.internal.ads.NativeAdLoaderBuilderFactory;
import com.google.android.gms.internal.ads.NativeAdLoaderBuilderTask;
import com.google.android.gms.internal.ads.NativeAdOptionsParcel;
import com.google.android.gms.internal.ads.RemoteAdLoader;
import com.google.android.gms.internal.ads.RequestParcels;
import com.velrevio.businessforwa.MainActivity;
import com.velrevio.businessforwa.R;

import java.util.ArrayList;
import java.util.Objects;

import app.main.SharedPost;
import logging.AdLog;

public class HomeFragment extends Fragment{
    public HomeViewModel viewModel;
    public FeedAdapter adapter;
    public NativeAd nativeAd;
    public boolean adsShown;
    public boolean adsRequested;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home , container, false);
        RecyclerView recyclerView = view.findViewById(R.id.homerecycelrview);

        Context context = getContext();
        // A detached fragment gets only the inflated layout: no adapter, observer or ad request is
        // set up.
        if (context == null) return view;

        ShimmerFrameLayout mShimmerViewContainer = view.findViewById(R.id.shimmer_view_container);
        mShimmerViewContainer.startShimmer();
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setHasFixedSize(true);

        // The cast requires the host to be MainActivity. The view model and favorite ids both come
        // from that activity, so a null homeViewModel leaves the list without an adapter.
        MainActivity act = (MainActivity) context;
        viewModel = act.homeViewModel;
        if (viewModel == null) return view;

        // The default value contains "admob", so with nothing saved the nativeads layout is used.
        // The checks run in order: a value containing both "admob" and "native" takes the first
        // branch, and one containing neither passes 0 as the layout id.
        String adaptertype = context.getSharedPreferences(context.getString(R.string.saveprefer), Context.MODE_PRIVATE)
                .getString("adver", "admob>>>title>>>text>>>image>>>link");
        if(adaptertype.contains("admob")){
            adapter = new FeedAdapter(R.layout.nativeads, new ArrayList<>(), context, viewModel, act.favoriteIds, adaptertype);
        }else if(adaptertype.contains("native")){
            adapter = new FeedAdapter(R.layout.mynative, new ArrayList<>(), context, viewModel, act.favoriteIds, adaptertype);
        }else{
            adapter = new FeedAdapter(0, new ArrayList<>(), context, viewModel, act.favoriteIds, adaptertype);
        }

        recyclerView.setAdapter(adapter);

        // The observer is bound to the view lifecycle and also receives the shimmer container
        // started above.
        viewModel.rooms.observe(getViewLifecycleOwner(), new ResultObserver(this,mShimmerViewContainer));

        String showAds = context.getSharedPreferences(context.getString(R.string.saveprefer), Context.MODE_PRIVATE)
                .getString("shownativeadmob", "show");
        if (showAds.equalsIgnoreCase("show")) {
            // Build the native ad loader and request an ad
            NativeAdLoaderBuilderFactory builderFactory = AdClientRegistry.INSTANCE.builderFactory;
            AdapterCreator adapterCreator = new AdapterCreator();
            // Throws NullPointerException when no builder factory is registered, before any loader
            // is built.
            Objects.requireNonNull(builderFactory);
            NativeAdLoaderBuilder builder = (NativeAdLoaderBuilder) new NativeAdLoaderBuilderTask(builderFactory, context, "ca-app-pub-3940256099942544/2247696110", adapterCreator).create(context, false);
            try {
                // If setting the options fails, only a warning is logged and the listener and
                // request steps still run.
                builder.setNativeAdOptions(new NativeAdOptionsParcel(4, true, -1, false, 1, null, false, 0));
            } catch (RemoteException e) {
                AdLog.warning("Failed to specify native ad options", e);
            }

            NativeAdLoadedListener listener = new NativeAdLoadedListener(this);
            try {
                // A registration failure is also only logged; the loader is still built and the ad
                // still requested.
                builder.addNativeAdListener(new NativeAdListenerWrapper(listener));
            } catch (RemoteException e) {
                AdLog.warning("Failed to add google native ad listener", e);
            }

            AdLoader adLoader;
            try {
                adLoader = new AdLoader(context, builder.build(), RequestParcels.INSTANCE);
            } catch (RemoteException e) {
                AdLog.error("Failed to build AdLoader.", e);
                AdSource emptyLoader = new AdSource();
                adLoader = new AdLoader(context, new RemoteAdLoader(emptyLoader), RequestParcels.INSTANCE);
            }

            // One request is built with a test device added, converted through the loader's own
            // parcel helper and context, and sent. A load failure is logged and not rethrown.
            AdRequestData adRequest = new AdRequestData();
            adRequest.testDevices.add("B3EEABB8EE11C2BE770B684D95219ECB");
            AdRequestParcel request = new AdRequestParcel(adRequest);
            try {
                adLoader.loader.loadAd(adLoader.parcels.toParcel(adLoader.context, request));
            } catch (RemoteException e) {
                AdLog.error("Failed to load ad.", e);
            }
        }

        return view;
    }

    /**
     * Gives the adapter the ad and inserts empty SharedPost(true) rows: one at index 1, then one
     * at each multiple of 5 up to nativeads. Each insert raises adapter.nextLoadPosition by one,
     * keeping it in step with the rows added before it. The adapter is null until onCreateView
     * creates it.
     */
    public final void insertAds(NativeAd nativeAd, int nativeads){
        adapter.nativeAd = nativeAd;
        SharedPost emptyPost = new SharedPost(true);
        // addData shifts the notified position by the header layout, so the animated row matches
        // the inserted item.
        adapter.addData(1, emptyPost);
        adapter.nextLoadPosition++;

        // Integer division. For example, nativeads = 12 gives a = 2, so rows go to indexes 1, 5
        // and 10. Any value under 5 gives 0, which skips the loop and leaves only the row at index
        // 1.
        int a = nativeads / 5;
        if (a != 0){
            for (int i = 1; i < a + 1; i++){
                SharedPost emptyPost2 = new SharedPost(true);
                adapter.addData(i * 5, emptyPost2);
                adapter.nextLoadPosition++;
            }
        }
    }
}
