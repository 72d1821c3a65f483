/*
 * Turns one JSON function definition into a tree of statement and expression nodes once, at
 * construction, and runs that tree on each invoke. The constructor reads the parameter names and
 * the body. node then builds each JSON node recursively, using expr, list and map for its operands
 * and a Token made from the source name and pos. invoke binds the arguments in a new child scope
 * and resolves the body's CompositeHandler there, so each call gets its own variables and can
 * still read outer ones.
 */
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
    /**
     * Kept in declaration order, because invoke pairs parameters with arguments by position.
     */
    private List<String> params = new ArrayList<>();
    private CompositeHandler body;

    public Call(String source, String name, JSONObject def) {
        this.source = source;
        this.name = StringPool.intern(name);
        JSONArray body = null;
        // A null definition gives a function with no parameters and an empty body.
        if (def != null) {
            JSONArray params = def.optJSONArray("params");
            for (int i = 0; params != null && i < params.length(); i++) {
                this.params.add(params.optString(i));
            }
            body = def.optJSONArray("body");
        }
        // An absent body becomes an empty array, so the body is never built from a null list.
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
        // Example: params [a, b] with args [1] puts a = 1 and only declares b. Args [1, 2, 3] put
        // a and b and ignore 3. declareKeys receives every parameter before any argument is put.
        ScopeMap frame = new ScopeMap(scope);
        frame.declareKeys(this.params);
        for (int i = 0; i < this.params.size() && i < args.size(); i++) {
            frame.put(this.params.get(i), args.get(i));
        }
        return this.body.resolve(frame, context);
    }

    private Object node(Object json) {
        // Anything that is not a JSON object, including JSON null and plain values, becomes a null
        // node, and the callers' casts keep it null.
        if (!(json instanceof JSONObject)) {
            return null;
        }
        JSONObject node = (JSONObject) json;
        JSONArray args = node.optJSONArray("args");
        // Missing args behave as an empty array, so the opt reads give their defaults, such as 0
        // for optInt and NaN for optDouble.
        if (args == null) {
            args = new JSONArray();
        }
        // A missing pos is stored as -1.
        Token token = Token.create(this.source, node.optInt("pos", -1));
        String kind = node.optString("node");
        // Each case passes its operands in the order of its node class's constructor, with the
        // Token last when the class takes one.
        switch (kind) {
            case "IntegerConstant": return new IntegerConstant(args.optInt(0), token);
            case "DoubleConstant": return new DoubleConstant(args.optDouble(0), token);
            // JSON null is turned into a Java null rather than kept as the JSON null marker.
            case "ConstantNode": return new ConstantNode<Object>(args.isNull(0) ? null : args.opt(0), token);
            // EmptyLiteral and the statement nodes from CompositeHandler down take no Token, so
            // their pos is read but dropped.
            case "EmptyLiteral": return EmptyLiteral.getInstance();
            case "StringExpression": return new StringExpression(args.optString(0), token);
            case "Literal": return new Literal(args.optString(0), token);
            // The first operand must be a JSON object; map builds each of its values as a node
            // under the same key.
            case "MapExpression": return new MapExpression(map(args.optJSONObject(0)), token);
            case "HeaderInjectingHandler": return new HeaderInjectingHandler((StringExpression) expr(args, 0), expr(args, 1), token);
            // Operands: the target expression, the member name as a plain string, then two node
            // arrays that stay null when absent.
            case "InvokeExpression": return new InvokeExpression(expr(args, 0), args.optString(1), this.<HandlerChain>list(args.optJSONArray(2)), this.<HandlerChain>list(args.optJSONArray(3)), token);
            case "JsonPathExpression": return new JsonPathExpression(expr(args, 0), expr(args, 1), token);
            case "AddOperation": return new AddOperation(expr(args, 0), expr(args, 1), token);
            case "NumberSubtractor": return new NumberSubtractor(expr(args, 0), expr(args, 1), token);
            case "NumberMultiplier": return new NumberMultiplier(expr(args, 0), expr(args, 1), token);
            case "DivideExpression": return new DivideExpression(expr(args, 0), expr(args, 1), token);
            case "ModuloOperation": return new ModuloOperation(expr(args, 0), expr(args, 1), token);
            case "ZeroCheckText": return new ZeroCheckText(expr(args, 0), expr(args, 1), token);
            case "FlagCheckText": return new FlagCheckText(expr(args, 0), expr(args, 1), token);
            case "LessThanExpression": return new LessThanExpression(expr(args, 0), expr(args, 1), token);
            case "CharPairText": return new CharPairText(expr(args, 0), expr(args, 1), token);
            case "ColorText": return new ColorText(expr(args, 0), expr(args, 1), token);
            case "GreaterOrEqualExpression": return new GreaterOrEqualExpression(expr(args, 0), expr(args, 1), token);
            case "LogicalAndExpression": return new LogicalAndExpression(expr(args, 0), expr(args, 1), token);
            case "OrOperation": return new OrOperation(expr(args, 0), expr(args, 1), token);
            case "NotRequestHandler": return new NotRequestHandler(expr(args, 0), token);
            case "CompositeHandler": return new CompositeHandler(this.<ScriptStatement>list(args.optJSONArray(0)));
            case "ConditionedHandler": return new ConditionedHandler(expr(args, 0));
            // A missing else operand gives a null statement.
            case "BranchHandler": return new BranchHandler(expr(args, 0), (ScriptStatement) node(args.opt(1)), (ScriptStatement) node(args.opt(2)));
            case "LoopHandler": return new LoopHandler(expr(args, 0), expr(args, 1), expr(args, 2), (ScriptStatement) node(args.opt(3)));
            // These casts throw ClassCastException when an operand is a node of another kind.
            case "FallbackHandler": return new FallbackHandler((CompositeHandler) node(args.opt(0)), (CompositeHandler) node(args.opt(1)), (StringExpression) expr(args, 2));
            case "FlaggedHandler": return new FlaggedHandler(expr(args, 0));
            case "EmptyHandler": return new EmptyHandler();
            case "NullLiteral": return new NullLiteral();
            // An unknown or missing kind fails the whole definition, with the source and the
            // function name in the message.
            default: throw new IllegalArgumentException("unknown node " + kind + " in " + this.source + "." + this.name);
        }
    }

    private HandlerChain expr(JSONArray args, int index) {
        // Casting a null node is allowed, so missing operands pass on as null.
        return (HandlerChain) node(args.opt(index));
    }

    @SuppressWarnings("unchecked")
    private <T> List<T> list(JSONArray array) {
        // Returns null, not an empty list, for a missing array; callers that need a list pass an
        // empty array.
        if (array == null) {
            return null;
        }
        List<T> nodes = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            nodes.add((T) node(array.opt(i)));
        }
        return nodes;
    }

    private Map<String, HandlerChain> map(JSONObject object) {
        Map<String, HandlerChain> entries = new HashMap<>();
        // Entry order follows the HashMap, not the JSON's key order.
        for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
            String key = keys.next();
            entries.put(key, (HandlerChain) node(object.opt(key)));
        }
        return entries;
    }
}
