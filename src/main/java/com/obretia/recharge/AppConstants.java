/*
 * Empty final class that declares no constants or other members.
 */
package com.obretia.recharge;

public final class AppConstants {
}
