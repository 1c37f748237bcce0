/*
 * Stand-in for the 4399 billing SDK's order, which the game only hands on.
 */
package cn.m4399.recharge;

public class RechargeOrder {
}
