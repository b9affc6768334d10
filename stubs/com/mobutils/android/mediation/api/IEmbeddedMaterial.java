// Stand-in for the ad mediation SDK's material interface (com.mobutils.android.mediation.api): what the component
// reads from a fetched ad.
package com.mobutils.android.mediation.api;

public interface IEmbeddedMaterial {

    int getMediaType();

    String getDescription();
}
