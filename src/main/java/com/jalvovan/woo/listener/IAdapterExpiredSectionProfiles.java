/*
 * Empty interface: implementing it adds no methods or behaviour.
 */
package com.jalvovan.woo.listener;

public interface IAdapterExpiredSectionProfiles {
}
