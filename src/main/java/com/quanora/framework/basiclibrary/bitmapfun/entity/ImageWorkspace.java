/*
 * Identifies a workspace by its name alone, so workspaces with equal names count as equal and
 * share a hash code.
 */
package com.quanora.framework.basiclibrary.bitmapfun.entity;

public class ImageWorkspace {
	
	private String name;

	@Override
	public boolean equals(Object o) {
		if(o instanceof ImageWorkspace){
			ImageWorkspace workspace = (ImageWorkspace)o;
			// Both equals and hashCode dereference name, so it must be non-null before either is
			// called.
			if(name.equals(workspace.name)){
				return true;
			}
		}
		return false;
	}
	
	@Override
	public int hashCode() {
		return name.hashCode();
	}
}
