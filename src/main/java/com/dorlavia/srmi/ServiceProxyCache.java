/*
 * Hands out a single InfosAppsService proxy that is built on the given SrmiClient. The first
 * getService call creates a JDK dynamic proxy and stores it in proxyCache under the interface
 * class. Its SrmiProxy handler turns each interface call into an SrmiCall sent through the
 * transport. Later calls return the stored instance.
 */
package com.dorlavia.srmi;

import com.dorlavia.android.util.infosapps.InfosAppsService;

import java.lang.reflect.Constructor;
import java.lang.reflect.Proxy;
import java.util.HashMap;

import unnamed.SrmiClient;

/**
 * Cache de proxy de service distant.
 */
public final class ServiceProxyCache {

    public final HashMap proxyCache = new HashMap();
    /** Transport des clients réseaux. */
    public final SrmiClient transport;
    public final Constructor exceptionConstructor;
    public final String errorMessageTemplate;

    public ServiceProxyCache(SrmiClient transport) {
        this.transport = transport;
        try {
            // With no wrapping constructor, SrmiProxy rethrows every failure of a remote call
            // unchanged, and the message template is never used.
            this.exceptionConstructor = null;
            this.errorMessageTemplate = "An error has occured during call service : ${0}";
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }

    }

    public final Object getService() {
        Object serviceProxy = proxyCache.get(InfosAppsService.class);
        if (serviceProxy == null) {
            serviceProxy = Proxy.newProxyInstance(InfosAppsService.class.getClassLoader(), new Class[]{
                    InfosAppsService.class}, new SrmiProxy(InfosAppsService.class.getName(), transport, exceptionConstructor, errorMessageTemplate));
            proxyCache.put(InfosAppsService.class, serviceProxy);
        }
        return serviceProxy;
    }

}
