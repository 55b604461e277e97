/*
 * Host part that Robolectric lacks: its Geocoder waits 20 seconds and throws. Here no geocoder
 * backend exists, so the lookup answers at once with no address, as a device without one does;
 * the app then takes its own web fallback.
 */
package host;

import android.location.Address;
import android.location.Geocoder;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Geocoder.class)
public class ShadowGeocoder {

	@Implementation
	protected List<Address> getFromLocationName(String locationName, int maxResults) {
		return new ArrayList<Address>();
	}
}
