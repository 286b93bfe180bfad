/*
 * Holds one stop entry for local storage in Realm, with seven fields: an ordering position, names,
 * a stop code, first and last service times and a type value. Public getters and chained setters
 * never touch the fields directly; they go through the realmGet$ and realmSet$ accessors of the
 * proxy interface, which in this class simply read and write the fields.
 */
package com.norvimex.wuhubus.model;

import io.realm.RealmObject;
import io.realm.com_norvimex_wuhubus_model_StationRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class Station extends RealmObject implements com_norvimex_wuhubus_model_StationRealmProxyInterface {

    /**
     * 数据排序的唯一依据
     */
    private int position;

    /**
     * 站牌名称
     */
    private String name;

    /**
     * 站牌编号
     */
    private String stopCode;


    /**
     * 站台名称
     */
    private String stopStation;

    /**
     * 首班车时间
     */
    private String start;

    /**
     * 末班车时间
     */
    private String end;

    /**
     * 数据类型，哪种站台，哪种label
     */
    private int type;

    /**
     * When the instance is itself a RealmObjectProxy, its object context is injected during
     * construction, before any accessor runs; for a plain Station the check fails and the fields
     * keep their defaults (0 for position and type, null for the strings).
     */
    public Station() {
        // Realm 代理对象需要注入上下文
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public int getPosition() {
        return realmGet$position();
    }

    /**
     * Returns this so calls can be chained; new Station().setPosition(3).setName(n).setType(1)
     * yields one object with all three values set, and every other setter here follows the same
     * pattern.
     */
    public Station setPosition(int position) {
        realmSet$position(position);
        return this;
    }

    public String getName() {
        return realmGet$name();
    }

    public Station setName(String name) {
        realmSet$name(name);
        return this;
    }

    public String getStopStation() {
        return realmGet$stopStation();
    }

    public Station setStopStation(String stopStation) {
        realmSet$stopStation(stopStation);
        return this;
    }

    public String getStopCode() {
        return realmGet$stopCode();
    }

    public Station setStopCode(String stopCode) {
        realmSet$stopCode(stopCode);
        return this;
    }

    public String getStart() {
        return realmGet$start();
    }

    public Station setStart(String start) {
        realmSet$start(start);
        return this;
    }

    public String getEnd() {
        return realmGet$end();
    }

    public Station setEnd(String end) {
        realmSet$end(end);
        return this;
    }

    public int getType() {
        return realmGet$type();
    }

    public Station setType(int type) {
        realmSet$type(type);
        return this;
    }

    /**
     * The realmGet$/realmSet$ pairs are the only place the fields are accessed, so a subclass that
     * overrides them changes what every public getter and setter reads and writes.
     */
    @Override
    public String realmGet$end() {
        return end;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public int realmGet$position() {
        return position;
    }

    @Override
    public String realmGet$start() {
        return start;
    }

    @Override
    public String realmGet$stopCode() {
        return stopCode;
    }

    @Override
    public String realmGet$stopStation() {
        return stopStation;
    }

    @Override
    public int realmGet$type() {
        return type;
    }

    @Override
    public void realmSet$end(String end) {
        this.end = end;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$position(int position) {
        this.position = position;
    }

    @Override
    public void realmSet$start(String start) {
        this.start = start;
    }

    @Override
    public void realmSet$stopCode(String stopCode) {
        this.stopCode = stopCode;
    }

    @Override
    public void realmSet$stopStation(String stopStation) {
        this.stopStation = stopStation;
    }

    @Override
    public void realmSet$type(int type) {
        this.type = type;
    }
}
