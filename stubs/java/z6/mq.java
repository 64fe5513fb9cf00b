// Stand-in for the ads SDK's native ad options; the stand-in's text-only ad follows none.
package z6;

public final class mq {
    public mq(int version, boolean returnUrls, int imageOrientation, boolean multipleImages,
              int adChoicesPlacement, Object videoOptions, boolean customMute, int mediaAspectRatio) {
    }
}
