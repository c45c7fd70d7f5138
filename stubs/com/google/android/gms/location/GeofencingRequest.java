// Stand-in for Google Play services' GeofencingRequest: the fences to watch.
package com.google.android.gms.location;

import java.util.ArrayList;
import java.util.List;

public class GeofencingRequest {
    public static final int INITIAL_TRIGGER_ENTER = 1;

    private final List<Geofence> geofences = new ArrayList<>();

    public List<Geofence> getGeofences() {
        return geofences;
    }

    public static class Builder {
        private final GeofencingRequest request = new GeofencingRequest();

        public Builder setInitialTrigger(int initialTrigger) {
            return this;
        }

        public Builder addGeofence(Geofence geofence) {
            request.geofences.add(geofence);
            return this;
        }

        /**
         * Play services throws if no geofence was added; this returns it empty.
         */
        public GeofencingRequest build() {
            return request;
        }
    }
}
