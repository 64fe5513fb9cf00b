// Stand-in for the JSON data encoder, named by CctRequestAdapter.
package json;

import com.google.firebase.encoders.DataEncoder;

public interface JsonDataEncoder extends DataEncoder {
}
