/*
 * Data object for one group post, used as a section entry by SharedPostAdapter. isHeader returns
 * visible, so that flag also marks header rows. distance starts at -1 until computeDistance fills
 * it in kilometres, and the setters replace empty input with fixed defaults.
 */
package app.main;

import com.parse.ParseGeoPoint;

import java.io.Serializable;
import java.util.List;

public class SharedPost extends com.chad.library.adapter.base.entity.JSectionEntity implements Serializable {
    public Long createdAt;
    public Double distance;
    public String groupId;
    public String location;
    public String description;
    public String link;
    public String contact;
    public String title;
    public String imageUrl;
    public String owner;
    public String ownerId;
    public boolean visible;
    public boolean pendingReview;
    public int rank;
    public String website;
    // Tags of the group saved as tag1~~tag2~~tag3...
    public String tags;
    public List<String> tagList;

    {
        // Stays -1.0 when computeDistance is never called or throws.
        distance = -1.0;
    }

    public SharedPost() {
    }

    public SharedPost(final boolean visible) {
        this.visible = visible;
    }

    @Override
    public boolean isHeader() {
        return this.visible;
    }

    public double getDistance() {
        // Unboxes distance, so a null put into the public field throws NullPointerException here.
        return this.distance;
    }

    // Haversine distance between the two points in kilometres
    public void computeDistance(final ParseGeoPoint groupLocation, final ParseGeoPoint viewerLocation) {
        // Any exception, e.g. a null point, is swallowed and leaves distance unchanged.
        try {
            final var lat1 = groupLocation.getLatitude();
            final var lon1 = groupLocation.getLongitude();
            final var lat2 = viewerLocation.getLatitude();
            final var lon2 = viewerLocation.getLongitude();
            final var dLat = Math.toRadians(lat1 - lat2);
            final var dLon = Math.toRadians(lon1 - lon2);
            // 6371 is the Earth radius in km; e.g. points one degree of latitude apart on one
            // meridian give 2·asin(sin 0.5°)·6371 ≈ 111.2 km.
            this.distance = Math.asin(Math.sqrt(Math.pow(Math.sin(dLat / 2.0), 2.0)
                    + Math.pow(Math.sin(dLon / 2.0), 2.0) * Math.cos(Math.toRadians(lat2)) * Math.cos(Math.toRadians(lat1)))) * 2.0 * 6371.0;
        } catch (final Exception ignored) {
        }
    }

    /**
     * Each setter maps null or empty input to a fixed default: "link", an empty description, or
     * "Title".
     */
    public void setLink(final String link) {
        this.link = ((link == null) || (link.length() == 0)) ? "link" : link;
    }

    public void setDescription(final String description) {
        this.description = ((description == null) || (description.length() == 0)) ? "" : description;
    }

    public void setTitle(final String title) {
        this.title = ((title == null) || (title.length() == 0)) ? "Title" : title;
    }
}
