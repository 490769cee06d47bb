/*
 * Holds one playlist row: which list it belongs to, which sura and reciter path it plays, the file
 * and display names, and UI and playback flags. PlaylistItemAdapter reads the names to build the
 * row title and reads the selected flag to show the delete button. DeletePlaylistItemClickListener
 * reads listId, suraId and imamPath to find the matching player_list record.
 */
package com.telravio.quranvoice.data;

public class PlaylistItem{
	/**
	 * Ids default to -1 until the loader sets them, and -1 is also what toString prints for an
	 * unset id.
	 */
	private int id=-1;
	private int listId=-1;
	private int suraId=-1;
	/**
	 * Together with listId and suraId this identifies the row in player_list. The delete listener
	 * calls toString() on it, so it must be non-null before a delete is clicked.
	 */
	private String imamPath=null;
	private String filePath=null;
	/**
	 * suraName and imamName form the row title in the playlist view.
	 */
	private String suraName=null;
	private String imamName=null;
	/**
	 * itemRow, link and size are plain carried strings and play no part in the title or the delete
	 * query.
	 */
	private String itemRow = null;
	private String link = null;
	private String size = null;
	private boolean editable=false;
	/**
	 * selected controls whether PlaylistItemAdapter shows this row's delete button. It is separate
	 * from the adapter's own highlighted position.
	 */
	private boolean selected=false;
	private boolean visible=false;
	private boolean active=false;
	private boolean downloaded=false;
	private boolean paused=false;
	private boolean completed=false;
	private boolean repeat=false;
	
	public PlaylistItem() {
	}
	
	public int getListId() {
		return listId;
	}

	public void setId(int id){
		this.id=id;
		
	}
	
	public String getItemRow() {
		return itemRow;
	}

	public void setItemRow(String itemRow) {
		this.itemRow = itemRow;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public void setImamPath(String imamPath){
		this.imamPath = imamPath;
		
	}
	
	public void setEditable(boolean editable){
		this.editable = editable;
	}

	public int getSuraId(){
		return suraId;
	}

	public void setListId(int listId){
		this.listId = listId;
	}
	
	public void setFilePath(String filePath){
		this.filePath = filePath;
	}
	
	/**
	 * Changing this has no visible effect until the adapter is notified and rebinds the row.
	 */
	public void setSelected(boolean selected){
		this.selected = selected;
	}
	
	public boolean isSelected(){
		return selected;
	}
	
	
	public void setSuraId(int suraId) {
		this.suraId = suraId;		
	}

	public String getImamPath(){
		return imamPath;
	}
	
	public void setSuraName(String suraName){
		this.suraName = suraName;
	}
	
	public void setVisible(boolean visible){
		this.visible = visible;
	}
	
	public boolean isVisible(){
		return visible;
	}
	
	public String getFilePath(){		
		return filePath;
	}

	public void setImamName(String imamName) {
		this.imamName = imamName;
		
	}
	public void setActive(boolean active){
		this.active = active;
	}

	public String getSuraName(){
		return suraName;
	}
	
	public boolean isActive(){
		return active;
	}

	public void setDownloaded(boolean downloaded){
		this.downloaded = downloaded;
	}
	
	public boolean isDownloaded(){
		return downloaded;
	}

	public String getImamName(){
		return imamName;
	}

	public void setPaused(boolean paused){
		this.paused = paused;		
	}
	public boolean isPaused(){
		return this.paused;		
	}
	
	//completed
	public boolean isCompleted(){
		return completed;
	}

	//repeat
	public boolean isRepeat(){
		return repeat;
	}

	public boolean isEditable(){		
		return editable;
	}

	public void setSize(String size) {
		this.size = size;		
	}
	public String getSize(){
		return size;
	}
	
	/**
	 * Debug text only. itemRow, link, size and every flag except editable are left out.
	 */
	@Override
	public String toString(){
		return id+" "+suraId+" "+imamPath+" "+filePath+" "+suraName+" "+imamName+" "+editable;
	}

}
