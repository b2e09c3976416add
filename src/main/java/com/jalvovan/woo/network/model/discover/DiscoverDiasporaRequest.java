/*
 * Carries the filter choices for a discover request: lists of numeric religion and ethnicity ids,
 * a location, and on/off flags for each filter and for the globe option. Each filter has its own
 * boolean, so a list can be kept while its filter is switched off. It implements Serializable, so
 * Java serialization can pass it along. That works only if every non-null field value, including
 * the location object, is serializable as well; otherwise NotSerializableException is thrown at
 * runtime.
 */
package com.jalvovan.woo.network.model.discover;

import java.io.Serializable;
import java.util.List;

public class DiscoverDiasporaRequest implements Serializable {
    /**
     * Holds ids, not names. The setters store whatever reference they are given, so null and an
     * empty list are both possible values.
     */
    private List<Long> religions;
    private List<Long> ethnicity;
    private DiasporaLocation diasporaLocation;
    /**
     * These are primitive booleans and so default to false, which means a new request has every
     * filter off until a setter turns it on.
     */
    private boolean religionsOn;
    private boolean locationOn;
    private boolean ethnicityOn;
    private boolean wooGlobeOn;

    public boolean isWooGlobeOn() {
        return wooGlobeOn;
    }

    public void setWooGlobeOn(boolean wooGlobeOn) {
        this.wooGlobeOn = wooGlobeOn;
    }

    public DiasporaLocation getDiasporaLocation() {
        return diasporaLocation;
    }

    public void setDiasporaLocation(DiasporaLocation diasporaLocation) {
        this.diasporaLocation = diasporaLocation;
    }

    public List<Long> getReligions() {
        return religions;
    }

    public void setReligions(List<Long> religions) {
        this.religions = religions;
    }

    public List<Long> getEthnicity() {
        return ethnicity;
    }

    public void setEthnicity(List<Long> ethnicity) {
        this.ethnicity = ethnicity;
    }

    public boolean isReligionsOn() {
        return religionsOn;
    }

    public void setReligionsOn(boolean religionsOn) {
        this.religionsOn = religionsOn;
    }

    public boolean isEthnicityOn() {
        return ethnicityOn;
    }

    public void setEthnicityOn(boolean ethnicityOn) {
        this.ethnicityOn = ethnicityOn;
    }

    public boolean isLocationOn() {
        return locationOn;
    }

    public void setLocationOn(boolean locationOn) {
        this.locationOn = locationOn;
    }

    @Override
    public String toString() {
        return "DiscoverDiasporaRequest{" +
                "religions=" + religions +
                ", ethnicity=" + ethnicity +
                ", diasporaLocation=" + diasporaLocation +
                ", religionsOn=" + religionsOn +
                ", ethnicityOn=" + ethnicityOn +
                ", locationOn=" + locationOn +
                '}';
    }
}
