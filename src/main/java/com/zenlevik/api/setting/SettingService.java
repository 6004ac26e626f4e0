/*
 * Interface with no methods, so implementing it adds no obligations.
 */
package com.zenlevik.api.setting;

public interface SettingService {

}
