package com.ironsource.adqualitysdk.sdk.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Utility class for finding views in an Android hierarchy.
 * Allows searching for views by ID and/or class name prefix.
 */
public final class ViewFinder {

    /**
     * Collects views matching the specified parameters.
     *
     * @param activity The activity containing the views
     * @param viewClass The class of views to find
     * @param id The resource ID to search for
     * @param classPrefix Prefix that the view's class name must start with, or null
     * @param stopOnFirst Whether to stop after finding the first view
     * @param recursive Whether to also search inside views that already matched
     * @param ids List of view IDs to match against
     * @param found The output list where found views will be added
     */
    public static <E extends View> void collectViewsById(Activity activity, Class<E> viewClass, int id,
                                               String classPrefix, boolean stopOnFirst,
                                               boolean recursive, List<Integer> ids, List<E> found) {
        // First, try findViewById if a valid ID is specified
        if (id != View.NO_ID) {
            View currentView = activity.findViewById(id);
            
            if (viewClass.isInstance(currentView)) {
                found.add(viewClass.cast(currentView));
                if (stopOnFirst) {
                    return;
                }
            }
            
            // Collect views within the view found by ID
            collectViewsInGroup(currentView, viewClass, classPrefix, stopOnFirst, recursive, ids, found);
            
            // If we found views and we were looking for only the first one, return
            if (found.size() > 0 && stopOnFirst) {
                return;
            }
        }
        
        // Collect views within the activity's content view
        View contentView = activity.findViewById(android.R.id.content);
        if (contentView != null) {
            collectViewsFromRoot(contentView, viewClass, classPrefix, stopOnFirst, recursive, ids, found);
        }
    }

    /**
     * Collects views starting from the root view.
     */
    private static <E extends View> void collectViewsFromRoot(View root, Class<E> viewClass, String classPrefix,
                                      boolean stopOnFirst, boolean recursive,
                                      List<Integer> ids, List<E> found) {
        // Find the root view by walking up the hierarchy
        View currentNode = root;
        
        while (currentNode.getParent() != null && 
               currentNode.getParent() instanceof ViewGroup) {
            currentNode = (View) currentNode.getParent();
        }
        
        // Collect views starting from the root
        collectViewsInGroup(currentNode, viewClass, classPrefix, stopOnFirst, recursive, ids, found);
    }

    /**
     * Collects views within a view, respecting the provided parameters.
     */
    public static <E extends View> void collectViews(View currentView, Class<E> viewClass,
                                   boolean stopOnFirst, boolean recursive,
                                   List<Integer> ids, List<E> found) {
        collectViewsInGroup(currentView, viewClass, null, stopOnFirst, recursive, ids, found);
    }

    /**
     * Recursively collects views within a view group.
     */
    public static <E extends View> void collectViewsInGroup(View currentView, Class<E> viewClass,
                                          String classPrefix, boolean stopOnFirst,
                                          boolean recursive, List<Integer> ids, List<E> found) {
        // Only ViewGroups can have children
        if (!(currentView instanceof ViewGroup)) {
            return;
        }
        
        ViewGroup viewGroup = (ViewGroup) currentView;
        
        // Iterate through all children
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View childView = viewGroup.getChildAt(i);
            
            // Check if this child matches our criteria
            if (matchesView(childView, viewClass, classPrefix, ids)) {
                found.add(viewClass.cast(childView));
                
                // If we're looking for only the first match, return immediately
                if (stopOnFirst) {
                    return;
                }
                
                // If requested, search within this matching view too
                if (recursive) {
                    collectViewsInGroup(childView, viewClass, classPrefix, stopOnFirst, recursive, ids, found);
                }
            } else {
                // If this child doesn't match, still search within it
                collectViewsInGroup(childView, viewClass, classPrefix, stopOnFirst, recursive, ids, found);
                
                // If we found a match and we're only looking for the first one, return immediately
                if (found != null && found.size() > 0 && stopOnFirst) {
                    return;
                }
            }
        }
    }

    /**
     * Checks if a view matches the specified criteria.
     */
    public static <E extends View> boolean matchesView(View view, Class<E> viewClass, String classPrefix, List<Integer> ids) {
        // Check if view is instance of the desired class
        if (!viewClass.isInstance(view)) {
            return false;
        }
        
        // Check if view's ID matches one of the provided IDs (if any)
        if (!isEmptyOrNull(ids) && !ids.contains(view.getId())) {
            return false;
        }
        
        // Check if the view's class name starts with the provided string
        if (classPrefix != null) {
            String viewClassName = view.getClass().getName();
            
            if (!viewClassName.startsWith(classPrefix)) {
                return false;
            }
        }
        
        return true;
    }

    private static boolean isEmptyOrNull(List ids) {
        return ids == null || ids.isEmpty();
    }


    public static Activity findActivity(View view) {
        // if the view was null, we can't find the activity
        if (view == null) {
            return null;
        }

        View rootView = view;
        // walk up the view tree till we reach the root
        while(rootView.getId() != android.R.id.content
                && rootView.getParent() instanceof View) {
            rootView = (View) rootView.getParent();
        }

        // get the Activity from the view root context
        Context context = rootView.getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity)context;
            }
            context = ((ContextWrapper)context).getBaseContext();
        }

        if (view != null) {
            View content = view.findViewById(android.R.id.content);
            if (content != null) {
                if (content.getContext() instanceof Activity) {
                    return (Activity) content.getContext();
                }
            }
        }
        // if we couldn't find the activity, return null
        return null;
    }
}
