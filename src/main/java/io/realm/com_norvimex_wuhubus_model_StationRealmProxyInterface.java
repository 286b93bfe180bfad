/*
 * Declares paired get and set accessors for seven station fields: position and type as ints, and
 * name, end, start, stopCode and stopStation as strings.
 */
package io.realm;

public interface com_norvimex_wuhubus_model_StationRealmProxyInterface {
    /**
     * Each getter is followed by the setter for the same field and type.
     */
    public int realmGet$position();
    public void realmSet$position(int value);
    public int realmGet$type();
    public void realmSet$type(int value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$end();
    public void realmSet$end(String value);
    public String realmGet$start();
    public void realmSet$start(String value);
    public String realmGet$stopCode();
    public void realmSet$stopCode(String value);
    public String realmGet$stopStation();
    public void realmSet$stopStation(String value);
}
