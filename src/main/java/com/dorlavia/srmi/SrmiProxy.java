package com.dorlavia.srmi;

import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

import unnamed.SrmiClient;

/**
 * Proxy de traitement d'un service RMI.
 */
class SrmiProxy implements InvocationHandler, Serializable {

    public final transient String serviceName;
    public final transient SrmiClient transport;
    public final transient Constructor exceptionConstructor;
    public final transient String errorMessageTemplate;

    /**
     * Instanciation d'un proxy de service rmi.
     * @param serviceName Nom du service
     * @param transport Transport
     * @param exceptionConstructor Constructeur de l'exception d'encapsulation (peut être null)
     * @param errorMessageTemplate Modèle du message d'erreur
     */
    public SrmiProxy(String serviceName, SrmiClient transport, Constructor exceptionConstructor, String errorMessageTemplate) {
        super();
        this.serviceName = serviceName;
        this.transport = transport;
        this.exceptionConstructor = exceptionConstructor;
        this.errorMessageTemplate = errorMessageTemplate;
    }

    @Override
    public final Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        final String serviceName = this.serviceName;
        try {
            // Signature de la méthode : nom, "!3" puis types des paramètres séparés par des virgules
            final String methodName = method.getName();
            final Class[] parameterTypes = method.getParameterTypes();
            final StringBuilder builder = new StringBuilder(methodName);
            builder.append("!3");
            int i = 0;
            while (i < parameterTypes.length && parameterTypes[i] != null) {
                builder.append(parameterTypes[i].getName());
                if (i < parameterTypes.length - 1) {
                    builder.append(",");
                }
                i++;
            }
            // Signature nulle si un type de paramètre est absent
            final String signature = i == parameterTypes.length ? builder.toString() : null;

            // Lancement de l'appel de la méthode sur le service
            final SrmiCall call = new SrmiCall(serviceName, signature, args);
            call.setCallContext((String) transport.callContext);
            return transport.send(call, 0).getResult();
        } catch (Throwable ex) {
            if (exceptionConstructor == null) {
                throw ex;
            } else if (exceptionConstructor.getDeclaringClass().isAssignableFrom(ex.getClass())) {
                throw ex;
            } else {
                final String fullMethodName = serviceName + "." + method.getName();
                final String msg = this.errorMessageTemplate.replace("${0}", fullMethodName);
                throw (Throwable) exceptionConstructor.newInstance(msg, ex);
            }
        }
    }

}
