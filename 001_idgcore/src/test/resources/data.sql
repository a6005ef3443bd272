INSERT INTO branch (code, name, region) VALUES ('B001', 'Head Office', 'NORTH');
INSERT INTO branch (code, name, region) VALUES ('B002', 'Harbour', 'SOUTH');
INSERT INTO branch (code, name, region) VALUES ('B003', 'Old Town', 'NORTH');
