package com.ironsource.adqualitysdk.sdk.util;

import java.util.List;

final class SdkStatusInvoker
        implements ApiModule.Invoker {
    private ApiModule apiModule;

    SdkStatusInvoker(ApiModule module) {
        apiModule = module;
    }

    @Override
    public final Object invoke(List<Object> list, ScriptContext scriptContext) {
        return apiModule.status();
    }

}
