/*
 * Holds one saved playlist as PlaylistsAdapter shows it. id is the mylists _id used by the delete
 * listener. checked shows the tick image, and deletable shows the delete button.
 */
package com.telravio.quranvoice.playlist;

public class PlaylistEntry{
	private int index=-1;
	private int id=-1;
	private String name=null;
	private boolean checked=false;
	private boolean deletable=false;
	
	public PlaylistEntry() {
		
		
	}
	
	public int getId() {
		return id;
	}

	public void setIndex(int index){
		this.index=index;

	}

	public void setName(String name){
		this.name = name;

	}
	public void setChecked(boolean checked){
		this.checked = checked;
	}

	public String getName(){
		return name;
	}

	public void setId(int id) {
		this.id = id;		
	}

	public void setDeletable(boolean deletable) {
		this.deletable = deletable;		
	}


	public boolean isChecked(){
		return checked;
	}
	
	public boolean isDeletable() {
		return deletable;
	}
	

}
