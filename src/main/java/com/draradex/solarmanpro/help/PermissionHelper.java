/*
 * Keeps the signed-in user's permissions in three static caches and answers permission checks from
 * them. The caches are function codes mapped to a grant level, page-view ids, and data scopes
 * keyed by resource type. Each public insert2... method clears its cache, refills it from the
 * given data and saves the data as a string through UserDao. The matching private ...ByDao method
 * rebuilds an empty cache from that saved string, so the check methods can call it lazily, for
 * example after the process restarts. Plant-level checks combine these caches with a plant's
 * RelationEntity and the list of C-side codes passed in by the caller.
 */
package com.draradex.solarmanpro.help;

import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseIntArray;

import androidx.collection.ArrayMap;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.draradex.solarmanpro.bean.permission.DataScopeListItemEntity;
import com.draradex.solarmanpro.bean.permission.RelationEntity;
import com.draradex.solarmanpro.bean.permission.RoleCodeItemEntity;
import com.draradex.solarmanpro.db.UserDao;
import com.draradex.solarmanpro.util.ExceptionUtil;
import com.draradex.solarmanpro.util.StringUtil;

import java.util.List;

public class PermissionHelper {
	/**
	 * Grant levels stored per code; every inner and outer check counts both PERMISSION_HALF and
	 * PERMISSION_ALL as granted and anything else as denied.
	 */
	public static final int PERMISSION_NONE = 0;//没有权限
	public static final int PERMISSION_HALF = 1;//半权限（也就是查看权限）
	public static final int PERMISSION_ALL = 2;//完全权限（含非查看权限）

	//资产数据权限范围
	public static final int ENTITY_TYPE_ORG = 1;//机构资产数据权限
	public static final int ENTITY_TYPE_USER = 2;//员工资产数据权限绑定

	/**
	 * Keys are entity codes, values their isOn level; an entity whose code is null ends up under a
	 * null key.
	 */
	private static ArrayMap<String, Integer> permissionMap;//内部权限
	/**
	 * Keys are the parsed view ids, values the raw strings they came from.
	 */
	private static SparseArray<String> viewPermissionArray;//页面view权限
	/**
	 * Resource type mapped to scope, both parsed with StringUtil.getIntValue.
	 */
	private static SparseIntArray dataPermissionArray;//资产权限
	private static PermissionHelper instance = new PermissionHelper();

	public static PermissionHelper getInstance() {
		return instance;
	}

	private PermissionHelper() {
	}

	/**
	 * 内部权限
	 * @param permissions
	 */
	public void insert2PermissionList(List<RoleCodeItemEntity> permissions) {
		// The map is cleared so that a new list fully replaces the old one; a null or empty list
		// leaves it empty and stores an empty string.
		if (permissionMap == null) {
			permissionMap = new ArrayMap<>();
		}
		permissionMap.clear();
		String permissionStr = "";
		if (permissions != null && !permissions.isEmpty()) {
			// The whole list is serialized as given, while the loop below skips null items, so the
			// stored string is what the ByDao reload parses later.
			permissionStr = JSON.toJSONString(permissions);
			for (RoleCodeItemEntity itemEntity : permissions) {
				if (itemEntity != null) {
					permissionMap.put(itemEntity.getCode(), itemEntity.getIsOn());
				}
			}
		}
		// With no UserDao instance the cache is still filled, but nothing is saved for a later
		// reload.
		if (UserDao.getInStance() != null) {
			UserDao.getInStance().setPermissionStr(permissionStr);
		}
	}

	/**
	 * Rebuilds the map from the saved JSON string; if parsing throws, the exception goes to
	 * ExceptionUtil and the map stays empty.
	 */
	private void insert2PermissionListByDao() {
		permissionMap = new ArrayMap<>();
		permissionMap.clear();
		String permissionStr = "";
		if (UserDao.getInStance() != null) {
			permissionStr = UserDao.getInStance().getPermissionStr();
		}
		if (!TextUtils.isEmpty(permissionStr)) {
			try {
				List<RoleCodeItemEntity> permissions = JSON.parseArray(permissionStr, RoleCodeItemEntity.class);
				if (permissions != null && !permissions.isEmpty()) {
					for (RoleCodeItemEntity itemEntity : permissions) {
						if (itemEntity != null) {
							permissionMap.put(itemEntity.getCode(), itemEntity.getIsOn());
						}
					}
				}
			} catch (JSONException e) {
				ExceptionUtil.handleException(e);
			}
		}
	}

	/**
	 * 页面View权限
	 * @param viewPermissions
	 */
	public void insert2ViewPermissionList(String viewPermissions){
		if (viewPermissionArray == null){
			viewPermissionArray = new SparseArray<>();
		}
		viewPermissionArray.clear();
		if (!TextUtils.isEmpty(viewPermissions)){
			// Each comma-separated piece becomes a key through StringUtil.getIntValue and keeps
			// its raw text as the value, e.g. "3,7" gives {3:"3", 7:"7"}; a repeated id just
			// overwrites its own entry.
			String[] array = viewPermissions.split(",");
			if (array != null && array.length > 0){
				for (String key : array) {
					int keyInt = StringUtil.getIntValue(key);
					viewPermissionArray.put(keyInt,key == null ? "" : key);
				}
			}
		}
		if (UserDao.getInStance() != null) {
			// The raw input string is saved, not the parsed array.
			UserDao.getInStance().setViewPermissionStr(viewPermissions);
		}
	}

	private void insert2ViewPermissionListByDao(){
		// Only reloads when the cache is missing or empty, so an already filled cache is kept as
		// it is.
		if (viewPermissionArray == null || viewPermissionArray.size() == 0){
			viewPermissionArray = new SparseArray<>();
			viewPermissionArray.clear();
			String permissionStr = "";
			if (UserDao.getInStance() != null) {
				permissionStr = UserDao.getInStance().getViewPermissionStr();
			}
			if (!TextUtils.isEmpty(permissionStr)){
				String[] array = permissionStr.split(",");
				if (array != null && array.length > 0){
					for (String key : array) {
						int keyInt = StringUtil.getIntValue(key);
						viewPermissionArray.put(keyInt,key == null ? "" : key);
					}
				}
			}
		}
	}

	/**
	 * 资产权限
	 * @param dataScopes
	 */
	public void insert2DataPermissionList(List<DataScopeListItemEntity> dataScopes) {
		if (dataPermissionArray == null) {
			dataPermissionArray = new SparseIntArray();
		}
		dataPermissionArray.clear();
		String dataScopeStr = "";
		if (dataScopes != null && !dataScopes.isEmpty()) {
			dataScopeStr = JSON.toJSONString(dataScopes);
			for (DataScopeListItemEntity itemEntity : dataScopes) {
				// Entries whose resource type does not parse above zero are skipped; for a
				// repeated resource type the later entry wins, e.g. [{type "1", scope "2"}, {type
				// "1", scope "1"}] gives {1:1}.
				if (itemEntity != null && StringUtil.getIntValue(itemEntity.getResourceType()) > 0) {
					dataPermissionArray.put(StringUtil.getIntValue(itemEntity.getResourceType()), StringUtil.getIntValue(itemEntity.getScope()));
				}
			}
		}
		if (UserDao.getInStance() != null) {
			UserDao.getInStance().setDataPermissionStr(dataScopeStr);
		}
	}

	private void insert2DataPermissionListByDao() {
		if (dataPermissionArray == null || dataPermissionArray.size() == 0) {
			dataPermissionArray = new SparseIntArray();
			dataPermissionArray.clear();
			String dataScopeStr = "";
			if (UserDao.getInStance() != null) {
				dataScopeStr = UserDao.getInStance().getDataPermissionStr();
			}
			if (!TextUtils.isEmpty(dataScopeStr)) {
				try {
					List<DataScopeListItemEntity> dataScopes = JSON.parseArray(dataScopeStr, DataScopeListItemEntity.class);
					if (dataScopes != null && !dataScopes.isEmpty()) {
						for (DataScopeListItemEntity itemEntity : dataScopes) {
							if (itemEntity != null && StringUtil.getIntValue(itemEntity.getResourceType()) > 0) {
								dataPermissionArray.put(StringUtil.getIntValue(itemEntity.getResourceType()), StringUtil.getIntValue(itemEntity.getScope()));
							}
						}
					}
				} catch (JSONException e) {
					ExceptionUtil.handleException(e);
				}
			}
		}
	}

	/**
	 * 判断是否有内部权限(全权限和半权限)
	 * @param internalCode
	 * @return
	 */
	public boolean checkIsHasInnerPermission(String internalCode) {
		// A null code always denies, while an empty code means no permission is required and
		// always allows.
		if (internalCode == null) {
			return false;
		}
		if (internalCode.equals("")) {
			return true;
		}
		//保证权限条件
		if (permissionMap == null || permissionMap.isEmpty() || (permissionMap.size() == 1 && permissionMap.containsKey(null))) {
			insert2PermissionListByDao();
		}
		if (permissionMap != null && permissionMap.containsKey(internalCode)) {
			Integer integer = permissionMap.get(internalCode);
			// A code that is present but has a null isOn value is denied.
			if (integer == null) {
				return false;
			} else if (integer == PermissionHelper.PERMISSION_ALL || integer == PermissionHelper.PERMISSION_HALF) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 判断是否有内部权限(全权限和半权限),只要满足几个权限之中的一个
	 * @param internalCodes
	 * @return
	 */
	public boolean checkIsHasInnerOnePermission(String ... internalCodes) {
		// Stops at the first granted code; a null or empty array returns false, and a null element
		// counts as denied.
		if (internalCodes != null) {
			for (String code : internalCodes) {
				if (checkIsHasInnerPermission(code)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * 判断是否有内部权限(全权限和半权限),必须满足几个权限
	 * @param internalCodes
	 * @return
	 */
	public boolean checkIsHasInnerAllPermission(String ... internalCodes) {
		// Stops at the first denied code; an empty array returns true because nothing fails, while
		// a null array returns false.
		if (internalCodes != null) {
			for (String code : internalCodes) {
				if (!checkIsHasInnerPermission(code)) {
					return false;
				}
			}
			return true;
		}
		return false;
	}

	/**
	 * 判断是否有C端的权限(半权限)
	 * @param list
	 * @param outerCode
	 * @return
	 */
	public boolean checkIsHasOuterPermission(List<RoleCodeItemEntity> list, String outerCode) {
		// An empty code and an empty list both allow; since the list check comes first,
		// "OUT_FORBID" is also allowed when the list is empty.
		if (outerCode == null || outerCode.equals("")) {
			return true;
		}
		if (list == null || list.isEmpty()) {
			return true;
		}
		if (outerCode.equals("OUT_FORBID")){
			//屏蔽外部权限
			return false;
		}
		// The first entity with a matching code decides; if no entity matches, the code is denied.
		for (RoleCodeItemEntity itemEntity : list) {
			if (itemEntity == null) {
				continue;
			}
			if (outerCode.equals(itemEntity.getCode())) {
				//机构c端的权限
				return itemEntity.getIsOn() == PERMISSION_ALL ||itemEntity.getIsOn() == PERMISSION_HALF;
			}
		}
		return false;
	}

	/**
	 * 判断是否有C端某些之中的一个权限(半权限)
	 * @param list
	 * @param outerCodes
	 * @return
	 */
	public boolean checkIsHasOuterPermission(List<RoleCodeItemEntity> list, String ... outerCodes) {
		// Allows if any one of the codes is granted. A null or empty array, or an empty list,
		// allows.
		if (outerCodes == null || list == null || list.isEmpty() || outerCodes.length <= 0) {
			return true;
		}
		// Each code goes through the single-code check, so an empty-string element allows at once
		// and "OUT_FORBID" only fails that one element.
		for (String code : outerCodes) {
			if (checkIsHasOuterPermission(list, code)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 判断是否有C端的权限(半权限),outerCode对应的是B端的权限，如果是机构使用，不用修改；如果是员工使用，需要修改权限
	 * @param plant 资产数据范围
	 * @param plantCPermissions C端权限
	 * @param outerCode
	 * @return
	 */
	public boolean checkIsHasOuterPermission(RelationEntity plant, List<RoleCodeItemEntity> plantCPermissions, String outerCode) {
		// A plant without a valid id, or an empty C-side list, is not restricted at all and
		// allows.
		if (outerCode == null || plant == null || !StringUtil.isStringValueValid(plant.getId()) || plantCPermissions == null || plantCPermissions.isEmpty()) {
			return true;
		}
		if (outerCode.equals("OUT_FORBID")){
			//屏蔽外部权限
			return false;
		}
		// For plants bound through an employee, the B-side code is mapped to its C-side form
		// before the lookup, e.g. "OP/A3" becomes "UP/A3".
		if (StringUtil.getIntValue(plant.getSourceEntityType()) == PermissionHelper.ENTITY_TYPE_USER) {
			//员工绑定的电站而不是员工自己创建的电站,查看权限变更一下OP-UP
			outerCode = changePermissionTypeB2C(outerCode);
		}
		return checkIsHasOuterPermission(plantCPermissions, outerCode);
	}

	/**
	 * 切换B端的权限到C端权限,在RelationEntity中的SourceEntityType属性是员工(ENTITY_TYPE_USER)的情况下使用
	 * @param BEndCode
	 * @return
	 */
	public String changePermissionTypeB2C(String BEndCode) {
		String outCode = BEndCode;
		//功能权限
		if (outCode != null){
			switch (BEndCode){
				case "OP":
					outCode = "UP";
					break;
				case "OP/A1":
					outCode =  "UP/A1";
					break;
				case "OP/A2":
					outCode = "UP/A2";
					break;
				case "OP/A3":
					outCode = "UP/A3";
					break;
				case "OP/A4":
					outCode = "UP/A4";
					break;
				case "OP/A5":
					outCode = "UP/A5";
					break;
				case "OP/A6":
					outCode = "UP/A6";
					break;
				case "OP/A7":
					outCode = "UP/A7";
					break;
				case "OP/A8":
					outCode = "UP/A8";
					break;
				case "OP/A9":
					outCode = "UP/A9";
					break;
				case "OD":
					outCode = "UD";
					break;
			}
		}
		return outCode;
	}

	/**
	 * 同时判断B端权限和机构C端的权限
	 * @param bInnerCode
	 * @param plant
	 * @param plantCPermissions
	 * @param outerCode
	 * @return
	 */
	public boolean checkIsHasInnerAndOuterPermission(String bInnerCode, RelationEntity plant, List<RoleCodeItemEntity> plantCPermissions, String outerCode) {
		// Short-circuits: the plant-side check runs only when the inner code is granted.
		return checkIsHasInnerPermission(bInnerCode) && checkIsHasOuterPermission(plant, plantCPermissions, outerCode);
	}

	/**
	 * 外部入口对应的业务板块是否显示
	 * @param type
	 * @return
	 */
	public boolean checkIsShowBusinessPlateByType(int type){
		// Reloads from the saved view string when the cache is empty; a type counts as shown only
		// if its key was parsed into the array.
		if (viewPermissionArray == null || viewPermissionArray.size() == 0){
			insert2ViewPermissionListByDao();
		}
		return viewPermissionArray != null && viewPermissionArray.get(type,null) != null;
	}

	/**
	 * 当前机构角色是否是电站主管理员
	 * @param orgId
	 * @return
	 */
 	public boolean checkIsPlantManager(String orgId) {
		// Only compares the org id with the signed-in org; no role is read.
		return checkIsCurrentLoginOrg(orgId);
	}

	/**
	 * 是否是当前登录的账户主体企业
	 * @param orgId
	 * @return
	 */
	public boolean checkIsCurrentLoginOrg(String orgId) {
		// A missing UserDao or a null stored id becomes "", so a null orgId never matches, while
		// "" matches when no org id is stored.
		String id = "";
		if (UserDao.getInStance() != null) {
			id = UserDao.getInStance().getOrgId();
		}
		if (id == null) {
			id = "";
		}
		return id.equals(orgId);
	}

	/**
	 * 电站是否是从外部添加而不是从工作台添加
	 * @param plant
	 * @return
	 */
	public boolean checkPlantIsFromOuter(RelationEntity plant){
		// True for any plant with a valid id, whatever its source entity type.
		return plant != null && StringUtil.isStringValueValid(plant.getId());
	}

	/**
	 * 电站是否是从工作台添加而不是从外部添加
	 * @param plant
	 * @return
	 */
	public boolean checkPlantIsFromBusiness(RelationEntity plant){
		// True only when the source entity type parses to ENTITY_TYPE_ORG; employee-bound plants
		// and unparsable types give false.
		return plant != null && StringUtil.getIntValue(plant.getSourceEntityType()) == ENTITY_TYPE_ORG;
	}

	public boolean checkPlantDataScopeIsOnlyMySelf() {
		// Lazily reloads data scopes from the saved string, as the other checks do for their
		// caches.
		if (dataPermissionArray == null || dataPermissionArray.size() == 0) {
			//使用数据库的情况
			insert2DataPermissionListByDao();
		}
		// resource type 1 (plant) with scope 1 (only myself)
		return dataPermissionArray != null && dataPermissionArray.get(1, -1) == 1;
	}

}
