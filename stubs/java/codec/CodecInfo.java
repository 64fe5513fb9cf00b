// Stand-in for a media codec's info, named by CctRequestAdapter.
package codec;

import media.TrackFormat;

public interface CodecInfo {
    boolean isFormatSupported(TrackFormat format) throws CodecUtil.QueryException;
}
