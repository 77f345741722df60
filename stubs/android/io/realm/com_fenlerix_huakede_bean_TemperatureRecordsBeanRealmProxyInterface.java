// Stand-in for the proxy interface Realm's annotation processor generates for TemperatureRecordsBean.
package io.realm;

public interface com_fenlerix_huakede_bean_TemperatureRecordsBeanRealmProxyInterface {
    long realmGet$time();

    void realmSet$time(long value);

    String realmGet$singOrCont();

    void realmSet$singOrCont(String value);

    String realmGet$temperature();

    void realmSet$temperature(String value);

    String realmGet$detectionType();

    void realmSet$detectionType(String value);
}
