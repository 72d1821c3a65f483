package com.ironsource.adqualitysdk.sdk.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A script function of the configuration, built from its JSON definition:
 * {"params": ["a", "b"], "body": [node, ...]}. Each node is
 * {"node": "NodeClassName", "args": [operand, ...], "pos": position}; the operands are the node
 * class's constructor arguments in their order (without the Token): a node, an array of nodes,
 * an object of named nodes (MapExpression), a plain value (constants, names), or null.
 * "pos" (optional) is the node's position in its source, kept with the source name in its Token.
 */
public final class Call {
    private String source;
    private String name;
    private List<String> params = new ArrayList<>();
    private CompositeHandler body;

    public Call(String source, String name, JSONObject def) {
        this.source = source;
        this.name = StringPool.intern(name);
        JSONArray body = null;
        if (def != null) {
            JSONArray params = def.optJSONArray("params");
            for (int i = 0; params != null && i < params.length(); i++) {
                this.params.add(params.optString(i));
            }
            body = def.optJSONArray("body");
        }
        this.body = new CompositeHandler(this.<ScriptStatement>list(body != null ? body : new JSONArray()));
    }

    public final String getName() {
        return this.name;
    }

    /**
     * Runs the body in a child scope of the given scope, where the parameters hold the arguments
     * (missing arguments are null).
     */
    public final Variant invoke(ScopeMap scope, BridgeContext context, List<Object> args) {
        ScopeMap frame = new ScopeMap(scope);
        frame.declareKeys(this.params);
        for (int i = 0; i < this.params.size() && i < args.size(); i++) {
            frame.put(this.params.get(i), args.get(i));
        }
        return this.body.resolve(frame, context);
    }

    private Object node(Object json) {
        if (!(json instanceof JSONObject)) {
            return null;
        }
        JSONObject node = (JSONObject) json;
        JSONArray a = node.optJSONArray("args");
        if (a == null) {
            a = new JSONArray();
        }
        Token t = Token.create(this.source, node.optInt("pos", -1));
        String kind = node.optString("node");
        switch (kind) {
            case "IntegerConstant": return new IntegerConstant(a.optInt(0), t);
            case "DoubleConstant": return new DoubleConstant(a.optDouble(0), t);
            case "ConstantNode": return new ConstantNode<Object>(a.isNull(0) ? null : a.opt(0), t);
            case "EmptyLiteral": return EmptyLiteral.getInstance();
            case "StringExpression": return new StringExpression(a.optString(0), t);
            case "Literal": return new Literal(a.optString(0), t);
            case "MapExpression": return new MapExpression(map(a.optJSONObject(0)), t);
            case "HeaderInjectingHandler": return new HeaderInjectingHandler((StringExpression) expr(a, 0), expr(a, 1), t);
            case "InvokeExpression": return new InvokeExpression(expr(a, 0), a.optString(1), this.<HandlerChain>list(a.optJSONArray(2)), this.<HandlerChain>list(a.optJSONArray(3)), t);
            case "JsonPathExpression": return new JsonPathExpression(expr(a, 0), expr(a, 1), t);
            case "AddOperation": return new AddOperation(expr(a, 0), expr(a, 1), t);
            case "NumberSubtractor": return new NumberSubtractor(expr(a, 0), expr(a, 1), t);
            case "NumberMultiplier": return new NumberMultiplier(expr(a, 0), expr(a, 1), t);
            case "DivideExpression": return new DivideExpression(expr(a, 0), expr(a, 1), t);
            case "ModuloOperation": return new ModuloOperation(expr(a, 0), expr(a, 1), t);
            case "ZeroCheckText": return new ZeroCheckText(expr(a, 0), expr(a, 1), t);
            case "FlagCheckText": return new FlagCheckText(expr(a, 0), expr(a, 1), t);
            case "LessThanExpression": return new LessThanExpression(expr(a, 0), expr(a, 1), t);
            case "CharPairText": return new CharPairText(expr(a, 0), expr(a, 1), t);
            case "ColorText": return new ColorText(expr(a, 0), expr(a, 1), t);
            case "GreaterOrEqualExpression": return new GreaterOrEqualExpression(expr(a, 0), expr(a, 1), t);
            case "LogicalAndExpression": return new LogicalAndExpression(expr(a, 0), expr(a, 1), t);
            case "OrOperation": return new OrOperation(expr(a, 0), expr(a, 1), t);
            case "NotRequestHandler": return new NotRequestHandler(expr(a, 0), t);
            case "CompositeHandler": return new CompositeHandler(this.<ScriptStatement>list(a.optJSONArray(0)));
            case "ConditionedHandler": return new ConditionedHandler(expr(a, 0));
            case "BranchHandler": return new BranchHandler(expr(a, 0), (ScriptStatement) node(a.opt(1)), (ScriptStatement) node(a.opt(2)));
            case "LoopHandler": return new LoopHandler(expr(a, 0), expr(a, 1), expr(a, 2), (ScriptStatement) node(a.opt(3)));
            case "FallbackHandler": return new FallbackHandler((CompositeHandler) node(a.opt(0)), (CompositeHandler) node(a.opt(1)), (StringExpression) expr(a, 2));
            case "FlaggedHandler": return new FlaggedHandler(expr(a, 0));
            case "EmptyHandler": return new EmptyHandler();
            case "NullLiteral": return new NullLiteral();
            default: throw new IllegalArgumentException("unknown node " + kind + " in " + this.source + "." + this.name);
        }
    }

    private HandlerChain expr(JSONArray a, int i) {
        return (HandlerChain) node(a.opt(i));
    }

    @SuppressWarnings("unchecked")
    private <T> List<T> list(JSONArray a) {
        if (a == null) {
            return null;
        }
        List<T> nodes = new ArrayList<>();
        for (int i = 0; i < a.length(); i++) {
            nodes.add((T) node(a.opt(i)));
        }
        return nodes;
    }

    private Map<String, HandlerChain> map(JSONObject o) {
        Map<String, HandlerChain> entries = new HashMap<>();
        for (Iterator<String> keys = o.keys(); keys.hasNext(); ) {
            String key = keys.next();
            entries.put(key, (HandlerChain) node(o.opt(key)));
        }
        return entries;
    }
}
