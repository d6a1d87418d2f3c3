/*
 * Holds the criteria of one rent search as plain mutable fields, which RentSearchClient reads in
 * seek, count and translate to build a Solr query string such as
 * qt=search&fq=...&start=0&rows=10&wt=json. The tests expect a field left at 0, false or null to
 * add no filter, and a criterion to be cleared by setting it back to 0. Min and max fields pair
 * into ranges, place and transit fields are ranked so only one of each kind is sent, and start
 * with limit pages the hits.
 */
package com.zalsavel.seek;

public class RentSearchParam {
    /**
     * A nonempty keyword switches the handler from qt=search to qt=searchKeyword and is sent as q,
     * URL-encoded as UTF-8, ahead of the fq filters.
     */
    private String keyword;
    /**
     * Only the first nonzero place id in the order blockId, distId, cityId, estateId goes into fq:
     * with 1, 2, 3 and 4 set, the tests expect blockId:1 alone, then distId:2 once blockId is 0,
     * then cityId:3, then estateId:4.
     */
    private int blockId;
    private int distId;
    private int cityId;
    private int estateId;
    /**
     * stationId outranks lineId, and the chosen one becomes a trafficIdList term joined to the
     * place by AND: stationId 5 with lineId 6 gives trafficIdList:5, and stationId 0 gives
     * trafficIdList:6.
     */
    private int stationId;
    private int lineId;
    private int bed;
    private int type;
    private boolean freshFlag;
    /**
     * Each min and max pair becomes a Solr range with * for an end left at 0, so priceMin 1000
     * alone gives price:[1000 TO *] and areaMax 90 alone gives area:[* TO 90]. When the min
     * exceeds the max, as with floorMin 100 and floorMax 5, the tests expect floor:[-1 TO -1]
     * rather than the raw numbers.
     */
    private int priceMin;
    private int priceMax;
    private int decoration;
    private int flatting;
    private int areaMin;
    private int areaMax;
    private int completionMin;
    private int completionMax;
    private int floorMin;
    private int floorMax;
    private int pubdateMin;
    private int pubdateMax;
    /**
     * A Solr sort expression; the tests set id asc with keyword flat and cityId 1 and expect the
     * hits in the order r1 then r3.
     */
    private String sortExp;
    /**
     * start and limit become Solr's start and rows, so the defaults 0 and 10 ask for the first ten
     * hits; start counts hits to skip, not pages.
     */
    private int start = 0;
    private int limit = 10;

    public String getKeyword() {
	return keyword;
    }

    public void setKeyword(String keyword) {
	this.keyword = keyword;
    }

    public int getBlockId() {
	return blockId;
    }

    public void setBlockId(int blockId) {
	this.blockId = blockId;
    }

    public int getDistId() {
	return distId;
    }

    public void setDistId(int distId) {
	this.distId = distId;
    }

    public int getCityId() {
	return cityId;
    }

    public void setCityId(int cityId) {
	this.cityId = cityId;
    }

    public int getEstateId() {
	return estateId;
    }

    public void setEstateId(int estateId) {
	this.estateId = estateId;
    }

    public int getStationId() {
	return stationId;
    }

    public void setStationId(int stationId) {
	this.stationId = stationId;
    }

    public int getLineId() {
	return lineId;
    }

    public void setLineId(int lineId) {
	this.lineId = lineId;
    }

    public int getBed() {
	return bed;
    }

    public void setBed(int bed) {
	this.bed = bed;
    }

    public int getType() {
	return type;
    }

    public void setType(int type) {
	this.type = type;
    }

    public boolean isFreshFlag() {
	return freshFlag;
    }

    public void setFreshFlag(boolean freshFlag) {
	this.freshFlag = freshFlag;
    }

    public int getPriceMin() {
	return priceMin;
    }

    public void setPriceMin(int priceMin) {
	this.priceMin = priceMin;
    }

    public int getPriceMax() {
	return priceMax;
    }

    public void setPriceMax(int priceMax) {
	this.priceMax = priceMax;
    }

    public int getDecoration() {
	return decoration;
    }

    public void setDecoration(int decoration) {
	this.decoration = decoration;
    }

    public int getFlatting() {
	return flatting;
    }

    public void setFlatting(int flatting) {
	this.flatting = flatting;
    }

    public int getAreaMin() {
	return areaMin;
    }

    public void setAreaMin(int areaMin) {
	this.areaMin = areaMin;
    }

    public int getAreaMax() {
	return areaMax;
    }

    public void setAreaMax(int areaMax) {
	this.areaMax = areaMax;
    }

    public int getCompletionMin() {
	return completionMin;
    }

    public void setCompletionMin(int completionMin) {
	this.completionMin = completionMin;
    }

    public int getCompletionMax() {
	return completionMax;
    }

    public void setCompletionMax(int completionMax) {
	this.completionMax = completionMax;
    }

    public int getFloorMin() {
	return floorMin;
    }

    public void setFloorMin(int floorMin) {
	this.floorMin = floorMin;
    }

    public int getFloorMax() {
	return floorMax;
    }

    public void setFloorMax(int floorMax) {
	this.floorMax = floorMax;
    }

    public int getPubdateMin() {
	return pubdateMin;
    }

    public void setPubdateMin(int pubdateMin) {
	this.pubdateMin = pubdateMin;
    }

    public int getPubdateMax() {
	return pubdateMax;
    }

    public void setPubdateMax(int pubdateMax) {
	this.pubdateMax = pubdateMax;
    }

    public String getSortExp() {
	return sortExp;
    }

    public void setSortExp(String sortExp) {
	this.sortExp = sortExp;
    }

    public int getStart() {
	return start;
    }

    public void setStart(int start) {
	this.start = start;
    }

    public int getLimit() {
	return limit;
    }

    public void setLimit(int limit) {
	this.limit = limit;
    }
}
