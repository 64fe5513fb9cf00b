/*
 * Binds shared posts into a sectioned list: convert fills normal rows, and convertHeader fills
 * header rows with either a native ad from the mobile ads SDK or a custom ad built from the
 * constructor's settings string. convert also drives paging. When the row at nextLoadPosition is
 * bound, it shows that row's progress bar, asks loader for the next 20 items, and moves both
 * pageOffset and nextLoadPosition on by 20. Taps on a row's controls go to one ItemClickListener
 * per row, which reads context, favoriteIds and loader and calls recordClick. nativeAd is never
 * set in this class, so admob headers stay unbound while it is null.
 */
package app.home.feed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.RemoteException;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.velrevio.businessforwa.R;
import com.parse.ParseCloud;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import admob.NativeAdImpl;
import admob.NativeAdInternal;
import app.actions.AdClickListener;
import app.main.SharedPost;
import com.chad.library.adapter.base.entity.SectionEntity;
import logging.AdLog;
import org.ocpsoft.prettytime.PrettyTime;

public class FeedAdapter extends BaseSectionQuickAdapter {
    /**
     * Static, so every adapter instance shares it. It is the index of the next ad image to show
     * when the ad has no video.
     */
    public static int nativeAdIndex;
    public final Context context;
    public final List<String> favoriteIds;
    public final HomeViewModel loader;
    /**
     * The settings split on ">>>": index 1 is the title, 2 the text, 3 the link and 4 the image
     * URL. It is set only when the type is not admob, and it then always has at least five
     * entries.
     */
    public String[] adConfig;
    /**
     * At most one of these two flags is true, because the constructor checks for admob first.
     */
    public boolean admobEnabled;
    public boolean nativeEnabled;
    public NativeAd nativeAd;
    public PrettyTime timeFormatter = new PrettyTime();
    /**
     * Starts at 19, the last position of the first 20-item page. ResultObserver adds one when it
     * inserts an ad row.
     */
    public int nextLoadPosition;
    /**
     * The offset passed to loadRooms, growing by 20 on each page request.
     */
    public int pageOffset;
    /**
     * The progress bar of the row that triggered the latest page load. ResultObserver hides it
     * when the data arrives, and it stays non-null after the first trigger.
     */
    public View progressView;

    /**
     * Loads the image's URI into the ad_media ImageView with Glide and does nothing when the URI
     * is null. requireNonNull throws if the ad layout has no ad_media view.
     */
    public static void loadAdMedia(NativeAdView nativeAdView, Context context, NativeAd.Image image) {
        Uri uri = image.getUri();
        if (uri != null) {
            RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(uri);
            View mediaView = nativeAdView.findViewById(R.id.ad_media);
            Objects.requireNonNull(mediaView);
            requestBuilder.into((ImageView) mediaView);
        }
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Object item) {
        int icon;
        boolean isFavorite = true;
        SharedPost sharedPost = (SharedPost) item;
        // Reaching the last loaded row requests the next page
        if (baseViewHolder.getAdapterPosition() == this.nextLoadPosition) {
            this.progressView = baseViewHolder.getView(R.id.progress_hor);
            this.progressView.setVisibility(View.VISIBLE);
            this.pageOffset += 20;
            this.loader.loadRooms(this.pageOffset);
            this.nextLoadPosition += 20;
        } else {
            // Rows are recycled, so the bar must be hidden explicitly or a reused trigger row
            // would keep showing it.
            baseViewHolder.setGone(R.id.progress_hor, true);
        }
        baseViewHolder.setText(R.id.namefor, sharedPost.title);
        if (sharedPost.description != null) {
            baseViewHolder.setText(R.id.describe, sharedPost.description);
        } else {
            baseViewHolder.setText(R.id.describe, "");
        }
        RequestBuilder requestBuilder = Glide.with(this.context).load(sharedPost.imageUrl).centerCrop();
        ImageView imageView = baseViewHolder.findView(R.id.imagefor);
        Objects.requireNonNull(imageView);
        requestBuilder.into(imageView);
        // createdAt is read as epoch milliseconds. When it is null, timetext is left as it was.
        if (sharedPost.createdAt != null) {
            baseViewHolder.setText(R.id.timetext, this.timeFormatter.format(new Date(sharedPost.createdAt)));
        }
        double distance = sharedPost.getDistance();
        if (distance != -1.0d) {
            // -1.0 means no distance, and the whole location block is hidden. Rounding 0 up to 1
            // keeps a near item from reading 0: 0.4 → 1, 2.6 → 3.
            int round = (int) Math.round(distance);
            if (round == 0) {
                round++;
            }
            baseViewHolder.setVisible(R.id.linerlocation, true);
            baseViewHolder.setText(R.id.location, round + "");
        } else {
            baseViewHolder.setGone(R.id.linerlocation, true);
        }
        // A post counts as a favorite when its location string is in favoriteIds. ic_star22 marks
        // favorites and ic_star2 the rest.
        if (this.favoriteIds == null || !this.favoriteIds.contains(sharedPost.location)) {
            isFavorite = false;
        }
        if (isFavorite) {
            icon = R.drawable.ic_star22;
        } else {
            icon = R.drawable.ic_star2;
        }
        baseViewHolder.setImageResource(R.id.favoritnumber, icon);
        // Uploader info comes as "name>>photo url"
        if (sharedPost.contact == null || !sharedPost.contact.contains(">>")) {
            baseViewHolder.setGone(R.id.linerupload, true);
        } else {
            baseViewHolder.setVisible(R.id.linerupload, true);
            // Part 0 is the name and part 1 the photo URL. "shop>>" splits to one part, since
            // trailing empty strings are dropped, so it gets the ic_user3 icon.
            String[] uploaderParts = sharedPost.contact.split(">>");
            if (uploaderParts.length <= 1 || uploaderParts[1].length() <= 0) {
                baseViewHolder.setImageResource(R.id.profileuploader, R.drawable.ic_user3);
            } else {
                RequestBuilder uploaderRequest = Glide.with(this.context).load(uploaderParts[1]).centerCrop();
                ImageView uploaderImage = baseViewHolder.findView(R.id.profileuploader);
                Objects.requireNonNull(uploaderImage);
                uploaderRequest.into(uploaderImage);
            }
            baseViewHolder.setText(R.id.uploadedby, uploaderParts[0]);
        }
        // One listener serves all seven views. It picks its action from the clicked view's id.
        View.OnClickListener itemClickListener = new ItemClickListener(this, sharedPost, baseViewHolder);
        baseViewHolder.getView(R.id.openchat).setOnClickListener(itemClickListener);
        baseViewHolder.getView(R.id.linearLayout2).setOnClickListener(itemClickListener);
        baseViewHolder.getView(R.id.favoritnumber).setOnClickListener(itemClickListener);
        baseViewHolder.getView(R.id.whatsbuisness).setOnClickListener(itemClickListener);
        baseViewHolder.getView(R.id.sendmassege).setOnClickListener(itemClickListener);
        baseViewHolder.getView(R.id.imagefor).setOnClickListener(itemClickListener);
        baseViewHolder.getView(R.id.menubtn).setOnClickListener(itemClickListener);
    }

    @Override
    public void convertHeader(BaseViewHolder baseViewHolder, SectionEntity listItem) {
        SharedPost sharedPost = (SharedPost) listItem;
        String body;
        if (this.admobEnabled) {
            if (this.nativeAd != null) {
                NativeAdView nativeAdView = baseViewHolder.getView(R.id.nativeadss);
                MediaView mediaView = nativeAdView.findViewById(R.id.videocontent);
                // The cast gives access to the ad's image list and to the delegate the asset
                // getters read from.
                NativeAdImpl nativeAdImpl = (NativeAdImpl) nativeAd;
                List<NativeAd.Image> images = nativeAdImpl.images;
                boolean hasVideo = false;
                // A RemoteException while asking for video is treated as no video, so the image
                // path runs.
                if (nativeAd.getMediaContent() != null) {
                    NativeAdInternal mediaContent = (NativeAdInternal) nativeAd.getMediaContent();
                    try {
                        hasVideo = mediaContent.delegate.hasVideoContent();
                    } catch (RemoteException e) {
                        AdLog.error("", e);
                        hasVideo = false;
                    }
                }
                if (!hasVideo) {
                    // Without video, rotate through the ad's images
                    if (images != null && images.size() > 0) {
                        // The image goes into ad_media instead, so the video view is hidden.
                        mediaView.setVisibility(View.GONE);
                        if (images.size() > nativeAdIndex) {
                            loadAdMedia(nativeAdView, context, images.get(nativeAdIndex));
                        } else {
                            loadAdMedia(nativeAdView, context, images.get(0));
                            nativeAdIndex = -1;
                        }
                        nativeAdIndex++;
                    }
                } else {
                    mediaView.setVisibility(View.VISIBLE);
                    nativeAdView.setMediaView(mediaView);
                }
                // Registering the views tells the SDK which views hold the headline, body and call
                // to action.
                nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
                nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
                nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
                if (nativeAdView.getHeadlineView() != null) {
                    String headline;
                    TextView textView = (TextView) nativeAdView.getHeadlineView();
                    try {
                        headline = nativeAdImpl.delegate.getHeadline();
                    } catch (RemoteException e) {
                        AdLog.error("", e);
                        headline = null;
                    }
                    // A failed fetch sets a null headline, clearing the text.
                    textView.setText(headline);
                }
                try {
                    body = nativeAdImpl.delegate.getBody();
                } catch (RemoteException e) {
                    AdLog.error("", e);
                    body = null;
                }
                // INVISIBLE rather than GONE keeps the body's space in the layout when the ad has
                // no body.
                if (body == null && nativeAdView.getBodyView() != null) {
                    nativeAdView.getBodyView().setVisibility(View.INVISIBLE);
                } else {
                    if (nativeAdView.getBodyView() != null) {
                        nativeAdView.getBodyView().setVisibility(View.VISIBLE);
                    }
                    TextView bodyView = (TextView) nativeAdView.getBodyView();
                    try {
                        body = nativeAdImpl.delegate.getBody();
                    } catch (RemoteException e) {
                        AdLog.error("", e);
                        body = null;
                    }
                    bodyView.setText(body);
                }
                // body is reused here to hold the call-to-action text.
                try {
                    body = nativeAdImpl.delegate.getCallToAction();
                } catch (RemoteException e) {
                    AdLog.error("", e);
                    body = null;
                }
                if (body == null) {
                    if (nativeAdView.getCallToActionView() != null) {
                        nativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
                    }
                } else {
                    if (nativeAdView.getCallToActionView() != null) {
                        nativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
                    }
                    Button button = (Button) nativeAdView.getCallToActionView();
                    try {
                        body = nativeAdImpl.delegate.getCallToAction();
                    } catch (RemoteException e) {
                        AdLog.error("", e);
                        body = null;
                    }
                    button.setText(body);
                }
                // Binds the ad to the view once its asset views are registered and filled.
                nativeAdView.setNativeAd(nativeAd);
            }
        } else if (this.nativeEnabled && this.adConfig != null) {
            // Each part is applied only when non-empty, so an empty image, title or text leaves
            // the layout's own content. Indexes up to 4 exist because the constructor needs more
            // than four parts.
            if (this.adConfig[4].length() > 0) {
                Glide.with(getContext()).load(this.adConfig[4]).into((ImageView) baseViewHolder.getView(R.id.imagenaative));
            }
            if (this.adConfig[1].length() > 0) {
                baseViewHolder.setText(R.id.titlenative, this.adConfig[1]);
            }
            if (this.adConfig[2].length() > 0) {
                baseViewHolder.setText(R.id.textnative, this.adConfig[2]);
            }
            if (this.adConfig[3].length() > 0) {
                // A non-empty link makes the whole header row clickable through AdClickListener.
                baseViewHolder.itemView.setOnClickListener(new AdClickListener(this));
            }
        }
    }

    // Counts a click on the server only once per device
    public final void recordClick(SharedPost sharedPost) {
        // The cloud function receives the post's location string under the key "idofit".
        HashMap params = new HashMap();
        params.put("idofit", sharedPost.location);
        SharedPreferences sharedPreferences = this.context.getSharedPreferences(this.context.getString(R.string.saveprefer), Context.MODE_PRIVATE);
        // Copied, so the set handed back by the preferences is not changed in place before being
        // stored again.
        HashSet clickedIds = new HashSet(sharedPreferences.getStringSet("itsclicked", new HashSet()));
        if (!clickedIds.contains(sharedPost.location)) {
            ParseCloud.callFunctionInBackground("increaseclickitokforwa", params);
        }
        // The id is added even if present, and apply writes asynchronously. A second tap on the
        // same post therefore sends no server call.
        clickedIds.add(sharedPost.location);
        sharedPreferences.edit().putStringSet("itsclicked", clickedIds).apply();
    }

    /**
     * The header layout comes from the caller, and rows use adapterforhome. Ads are enabled only
     * when the settings split into at least five parts. "native>>>T>>>X>>>L>>>I" gives five parts,
     * so nativeEnabled is true and adConfig is set. "admob>>>…" sets admobEnabled only. Any other
     * type keeps adConfig with nativeEnabled false, so headers show nothing.
     * "native>>>a>>>b>>>c>>>" gives four parts, because the trailing empty string is dropped, so
     * no ads are shown.
     */
    public FeedAdapter(int headerLayoutId, List<SharedPost> data, Context context, HomeViewModel homeViewModel, List<String> favoriteIds, String adSettings) {
        super(headerLayoutId, R.layout.adapterforhome, data);
        this.context = context;
        this.nextLoadPosition = 19;
        this.pageOffset = 0;
        this.loader = homeViewModel;
        this.favoriteIds = favoriteIds;
        // Ad settings come as "type>>>title>>>text>>>link>>>image"
        if (adSettings.contains(">>>")) {
            String[] parts = adSettings.split(">>>");
            if (parts.length > 4) {
                if (parts[0].equalsIgnoreCase("admob")) {
                    this.admobEnabled = true;
                } else {
                    this.nativeEnabled = parts[0].equalsIgnoreCase("native");
                    this.adConfig = parts;
                }
            }
        }
    }
}
