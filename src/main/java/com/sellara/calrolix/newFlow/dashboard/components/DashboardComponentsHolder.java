/*
 * An empty final class that declares no fields, methods or constructors.
 */
package com.sellara.calrolix.newFlow.dashboard.components;

public final class DashboardComponentsHolder {
}
