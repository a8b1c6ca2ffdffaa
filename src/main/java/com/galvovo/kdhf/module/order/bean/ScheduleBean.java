/*
 * One entry of an order's schedule, with defaults chosen so a bean built without setters has an
 * empty time rather than null.
 */
package com.galvovo.kdhf.module.order.bean;

public class ScheduleBean{
  private String name;

  /**
   * Starts as an empty string, so callers that display the time without a null check still get
   * text.
   */
  private String time= "";

  /**
   * Defaults to 3 until setPeriod is called.
   */
  private int period =3;

  /**
   * Defaults to 0 until setIntDex is called.
   */
  private int intDex=0;
  public void setName(String name){
   this.name=name;
  }
  public String getName(){
   return this.name;
  }
  public void setTime(String time){
   this.time=time;
  }
  public String getTime(){
   return this.time;
  }
  public void setPeriod(int period){
   this.period=period;
  }
  public int getPeriod(){
   return this.period;
  }
public int getIntDex() {
	return intDex;
}
public void setIntDex(int intDex) {
	this.intDex = intDex;
}
}
