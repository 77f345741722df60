/*
 * Stores one temperature reading as a Realm record: a long time value and three required strings.
 * Each public getter and setter delegates to a realmGet$ or realmSet$ accessor from the Realm
 * proxy interface. In this class those accessors read and write the plain fields, while a managed
 * proxy subclass can override them to go through the database. Callers should therefore use the
 * public accessors and not touch the fields directly.
 */
package com.fenlerix.huakede.bean;

import io.realm.RealmObject;
import io.realm.annotations.RealmClass;
import io.realm.annotations.Required;
import io.realm.com_fenlerix_huakede_bean_TemperatureRecordsBeanRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

@RealmClass
public class TemperatureRecordsBean extends RealmObject
        implements com_fenlerix_huakede_bean_TemperatureRecordsBeanRealmProxyInterface {
    private long time;
    @Required
    private String singOrCont;
    @Required
    private String temperature;
    @Required
    private String detectionType;

    /**
     * Realm needs a public no-argument constructor; on a plain object the proxy check fails and
     * nothing else runs.
     */
    public TemperatureRecordsBean() {
        // managed proxies need their Realm context injected
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public long getTime() {
        return realmGet$time();
    }

    public void setTime(long time) {
        realmSet$time(time);
    }

    public String getSingOrCont() {
        return realmGet$singOrCont();
    }

    public void setSingOrCont(String singOrCont) {
        realmSet$singOrCont(singOrCont);
    }

    public String getTemperature() {
        return realmGet$temperature();
    }

    public void setTemperature(String temperature) {
        realmSet$temperature(temperature);
    }

    public String getDetectionType() {
        return realmGet$detectionType();
    }

    public void setDetectionType(String detectionType) {
        realmSet$detectionType(detectionType);
    }

    @Override
    public String realmGet$detectionType() {
        return detectionType;
    }

    @Override
    public String realmGet$singOrCont() {
        return singOrCont;
    }

    @Override
    public String realmGet$temperature() {
        return temperature;
    }

    @Override
    public long realmGet$time() {
        return time;
    }

    @Override
    public void realmSet$detectionType(String detectionType) {
        this.detectionType = detectionType;
    }

    @Override
    public void realmSet$singOrCont(String singOrCont) {
        this.singOrCont = singOrCont;
    }

    @Override
    public void realmSet$temperature(String temperature) {
        this.temperature = temperature;
    }

    @Override
    public void realmSet$time(long time) {
        this.time = time;
    }
}
